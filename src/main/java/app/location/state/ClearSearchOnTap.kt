/*
 * Callable that submits ClearSearch to the given sheet's view model when invoked.
 */
package app.location.state

class ClearSearchOnTap(private val owner: LocationsBottomSheet) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.submitAction(LocationSearchAction.ClearSearch)
    }
}
