/*
 * Sends a ShowFilterBottomSheet event holding the model's current filter state and filter options,
 * with the action's option preselected.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

suspend fun applyFilterAction(model: DashboardParcelsViewModel, action : ParcelAction) {
    model.eventChannel.send(
        DashboardParcelsAction.ShowFilterBottomSheet(
            selectedFilter = model.state().value.filterState,
            filterOptions = model.state().value.filterOptions,
            selectedOption = (action as ParcelAction.SelectFilterOption).filterOption
        )
    )
}
