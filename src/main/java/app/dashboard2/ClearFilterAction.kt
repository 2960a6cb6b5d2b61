/*
 * Sends a ShowFilterBottomSheet event with the current filter state and filter options, and with
 * selectedOption left null.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

suspend fun clearFilterAction(model: DashboardParcelsViewModel) {
    model.eventChannel.send(
        DashboardParcelsAction.ShowFilterBottomSheet(
            selectedFilter = model.state().value.filterState,
            filterOptions = model.state().value.filterOptions,
            selectedOption = null
        )
    )
}
