/*
 * A singleton UpdateBoxEffect with no payload, which sendBoxesEventCoroutine sends through the
 * view model's effects.
 */
package app.boxupdate

internal object LoadBoxesEvent : UpdateBoxEffect()
