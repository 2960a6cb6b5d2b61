/*
 * Effect that makes the sheet dismiss itself and open SolviToSheet with recipientMsisdn.
 */
package app.hilt.base

data class EnterCodeManually(
    val recipientMsisdn: String
) : ScanBoxEffect()
