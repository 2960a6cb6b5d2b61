/*
 * Callback that sends ClearSearch to the fragment's view model when invoked.
 */
package app.location.state

internal class RetryLoadAction(
    private val fragment: LocationsBottomSheet,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAction(
            LocationSearchAction.ClearSearch
        )
    }
}
