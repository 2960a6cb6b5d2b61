/*
 * Reducer that returns a new state with errorDialogVisible set to false and processing carried
 * over unchanged.
 */
package app.hilt.base

object HideErrorDialog : (ScanBoxViewState) -> ScanBoxViewState {
    override fun invoke(state: ScanBoxViewState): ScanBoxViewState {
        return ScanBoxViewState(
            processing = state.processing,
            errorDialogVisible = false
        )
    }
}
