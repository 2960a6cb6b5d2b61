/*
 * Action opening location scanning for a recipient number, sent by OnActionFifteenCoroutine.
 */
package obvaZa.stepOne

data class OpenScanLocation(
    val recipientMsisdn: String
) : ObvaZaAction()
