/*
 * State reducer that hides the error dialog and keeps every other field unchanged.
 */
package dashboard.deeplink

val LaunchSetLoadingState: MagicScanViewState.() -> MagicScanViewState = {
    copy(errorDialogVisible = false)
}
