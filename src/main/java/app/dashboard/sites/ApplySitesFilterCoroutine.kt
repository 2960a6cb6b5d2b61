/*
 * Sends an event asking the screen to show the filter bottom sheet, built from the current filter
 * state and a fixed list of three filter options.
 */
package app.dashboard.sites

import app.filter.FilterOption
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class ApplySitesFilterCoroutine(
    private val viewModel: DashboardSitesViewModel,
    private val action: DashboardSitesAction
) {
    suspend operator fun invoke() {
        val filterState = (viewModel.stateFlow.value as DashboardSitesViewState).filterState
        val options = listOf<FilterOption>(
            FilterOption.STATUS, FilterOption.SITES, FilterOption.PARCEL_TYPE
        )
        // The cast throws ClassCastException unless the action is SelectFilterOption.
        action as DashboardSitesAction.SelectFilterOption
        viewModel.events.send(
            DashboardSitesEvent.ShowFilterBottomSheet(
                filterState,
                options,
                0
            )
        )
    }
}
