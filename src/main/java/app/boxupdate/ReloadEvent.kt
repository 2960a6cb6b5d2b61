/*
 * A singleton UpdateBoxEffect with no payload, distinct from UpdateBoxEvent.ReloadEvent, which
 * shares its name.
 */
package app.boxupdate

internal object ReloadEvent : UpdateBoxEffect()
