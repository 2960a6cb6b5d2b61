/*
 * A state reducer that clears one filter option named by a ClearFilterOption action, leaving the
 * other fields of the filter state unchanged.
 */
package app.dashboard.sites

import app.filter.FilterOption
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class StateUpdateLambda(private val action: DashboardSitesAction) :
    (DashboardSitesViewState) -> DashboardSitesViewState {
    override fun invoke(state: DashboardSitesViewState): DashboardSitesViewState {
        action as DashboardSitesAction.ClearFilterOption
        // The cleared option goes back to its value in the default filter.
        val default = DashboardSitesViewModel.defaultFilterState
        // STATUS resets showDisabled and PARCEL_TYPE resets type; any other option, such as SITES,
        // resets searchText.
        return state.copy(filterState = when (action.filterOption) {
            FilterOption.STATUS -> state.filterState.copy(showDisabled = default.showDisabled)
            FilterOption.PARCEL_TYPE -> state.filterState.copy(type = default.type)
            else -> state.filterState.copy(searchText = default.searchText)
        })
    }
}
