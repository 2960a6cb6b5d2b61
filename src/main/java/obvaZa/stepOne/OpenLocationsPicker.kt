/*
 * Action opening the locations picker for the given recipient number.
 */
package obvaZa.stepOne

data class OpenLocationsPicker(
    val recipientMsisdn: String
) : ObvaZaAction()
