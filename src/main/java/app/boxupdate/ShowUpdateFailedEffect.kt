/*
 * Public singleton UpdateBoxEffect without payload, visible outside the module.
 */
package app.boxupdate

object ShowUpdateFailedEffect : UpdateBoxEffect()
