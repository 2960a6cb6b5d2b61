/*
 * A stateless ObvaZaAction singleton, so every use shares one instance.
 */
package obvaZa.stepOne

object NoParcelError : ObvaZaAction()
