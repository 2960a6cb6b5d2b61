/*
 * Callback that, when invoked, sends a SelectLocation action carrying its bound location to the
 * fragment's view model.
 */
package app.location.state

import me.direct4.data.main.model.response.LocationDto

internal class SelectLocationAction2(
    private val fragment: LocationsBottomSheet,
    private val location: LocationDto,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAction(
            LocationSearchAction.SelectLocation(location)
        )
    }
}
