/*
 * Zero-argument callback that submits a Refresh action to the sheet's view model.
 */
package selecthandler

internal class RefreshHandler(
    private val sheet: SelectHandlerSheet,
) : Function0<Unit> {
    override fun invoke() {
        sheet.viewModel.submitAction(SelectHandlerAction.Refresh)
    }
}
