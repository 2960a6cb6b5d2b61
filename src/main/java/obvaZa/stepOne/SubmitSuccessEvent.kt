/*
 * Declares another field-less ObvaZaAction singleton, matched by identity only.
 */
package obvaZa.stepOne

object SubmitSuccessEvent : ObvaZaAction()
