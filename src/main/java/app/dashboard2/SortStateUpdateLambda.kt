package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class SortStateUpdateLambda(
    private val viewModel: DashboardParcelsViewModel,
    private val action: ParcelAction
) : (DashboardParcelsViewState) -> DashboardParcelsViewState {

    override fun invoke(state: DashboardParcelsViewState): DashboardParcelsViewState {
        // Only valid for ChangedSortBy; any other action throws ClassCastException. The choice is
        // saved before the state changes.
        viewModel.localSettings.parcelSortOrder = (action as ParcelAction.ChangedSortBy).sortBy
        // Page goes back to 0 so paging restarts under the new order.
        return state.copy(sortState = action.sortBy, page = 0)
    }
}
