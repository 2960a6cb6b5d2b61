/*
 * Inputs the sheet submits to the view model: a scanned code, the manual-entry button, and the
 * error dialog being dismissed.
 */
package app.hilt.base

sealed class ScanBoxAction {
    data class ScannedBox(val qrCode: String) : ScanBoxAction()
    object ButtonClicked : ScanBoxAction()
    object ErrorDismissed : ScanBoxAction()
}
