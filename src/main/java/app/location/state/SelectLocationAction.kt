/*
 * Row-click callable that first submits TrackingSearch, then SelectLocation with its location, to
 * the sheet's view model.
 */
package app.location.state

import me.direct4.data.main.model.response.LocationDto

class SelectLocationAction(
    private val owner: LocationsBottomSheet,
    private val location: LocationDto,
) :
    Function0<Unit> {
    override fun invoke() {
        owner.viewModel.submitAction(
            LocationSearchAction.TrackingSearch()
        )
        owner.viewModel.submitAction(
            LocationSearchAction.SelectLocation(location)
        )
    }
}
