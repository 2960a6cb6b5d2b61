/*
 * State reducer that marks the error dialog visible and keeps all other fields, the same as
 * ScanErrorStateTrue.
 */
package dashboard.deeplink

val ScanErrorStateAlt: MagicScanViewState.() -> MagicScanViewState = {
    copy(errorDialogVisible = true)
}
