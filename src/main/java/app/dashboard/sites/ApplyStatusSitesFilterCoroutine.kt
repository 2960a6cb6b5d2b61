/*
 * Sends the same filter bottom sheet event as the action-based filter coroutine, taking the filter
 * state from the current view state and offering the status, sites and parcel type options.
 */
package app.dashboard.sites

import app.filter.FilterOption
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class ApplyStatusSitesFilterCoroutine(private val viewModel: DashboardSitesViewModel) {
    suspend operator fun invoke() {
        viewModel.events.send(
            DashboardSitesEvent.ShowFilterBottomSheet(
                (viewModel.stateFlow.value as DashboardSitesViewState).filterState,
                listOf<FilterOption>(
                    FilterOption.STATUS, FilterOption.SITES, FilterOption.PARCEL_TYPE
                ),
                0
            )
        )
    }
}
