/*
 * When run, sends the location from a SelectLocation action to the view model's events channel;
 * any other action type makes the cast throw.
 */
package app.location.state

import me.direct4.business.parcel.create.location.LocationsViewModel

internal class DispatchLocationAction(
    private val viewModel: LocationsViewModel,
    private val action: LocationSearchAction,
) {
    suspend fun run() {
        viewModel.events.send(
            SelectedLocation((action as LocationSearchAction.SelectLocation).location)
        )
    }
}
