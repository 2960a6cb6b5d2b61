/*
 * Reduces the view state by clearing the action's option from filterState through
 * clearFilterOption, given DEFAULT_FILTER, and setting page back to 0.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import app.filter.clearFilterOption

class ApplyFilterReducer(val action : ParcelAction) : (DashboardParcelsViewState) -> DashboardParcelsViewState {
    override fun invoke(p1: DashboardParcelsViewState) =
        p1.copy(
            filterState = clearFilterOption(
                (action as ParcelAction.ClearFilterOption).filterOption,
                p1.filterState,
                DashboardParcelsViewModel.DEFAULT_FILTER
            ),
            page = 0
        )
}
