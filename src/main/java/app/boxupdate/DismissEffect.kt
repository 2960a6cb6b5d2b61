/*
 * Singleton UpdateBoxEffect with no payload; every emission is one shared instance.
 */
package app.boxupdate

internal object DismissEffect : UpdateBoxEffect()
