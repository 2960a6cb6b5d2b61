/*
 * Callback that ignores its checked flag and asks the sheet's view model to select no member.
 */
package selecthandler

internal class ClearSelectionHandler(
    private val sheet: SelectHandlerSheet,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        sheet.viewModel.submitAction(SelectHandlerAction.SelectMember(null))
    }
}
