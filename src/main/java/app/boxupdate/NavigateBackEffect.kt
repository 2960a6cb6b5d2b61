/*
 * Public singleton UpdateBoxEffect with no payload, usable outside this module.
 */
package app.boxupdate

object NavigateBackEffect : UpdateBoxEffect()
