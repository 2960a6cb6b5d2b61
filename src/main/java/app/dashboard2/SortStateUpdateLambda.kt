package app.dashboard2

import androidx.lifecycle.viewModelScope
import app.data.local.setParcelSortOrder
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class SortStateUpdateLambda(
    private val viewModel: DashboardParcelsViewModel,
    private val action: ParcelAction
) : (DashboardParcelsViewState) -> DashboardParcelsViewState {

    override fun invoke(state: DashboardParcelsViewState): DashboardParcelsViewState {
        // Only valid for ChangedSortBy; any other action throws ClassCastException. The choice is
        // saved in the background, while the state changes at once.
        (action as ParcelAction.ChangedSortBy).let { viewModel.viewModelScope.launch { viewModel.localSettings.setParcelSortOrder(it.sortBy) } }
        // Page goes back to 0 so paging restarts under the new order.
        return state.copy(sortState = action.sortBy, page = 0)
    }
}
