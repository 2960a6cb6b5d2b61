/*
 * A stateless singleton ObvaZaAction; every use refers to one shared instance.
 */
package obvaZa.stepOne

object Dismiss : ObvaZaAction()
