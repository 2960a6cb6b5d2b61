/*
 * Internal singleton UpdateBoxEffect with no payload, one shared instance.
 */
package app.boxupdate

internal object ShowProgressEffect : UpdateBoxEffect()
