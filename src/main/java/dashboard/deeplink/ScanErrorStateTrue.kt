/*
 * State reducer that sets errorDialogVisible to true and copies every other field unchanged.
 */
package dashboard.deeplink

val ScanErrorStateTrue: MagicScanViewState.() -> MagicScanViewState = {
    copy(errorDialogVisible = true)
}
