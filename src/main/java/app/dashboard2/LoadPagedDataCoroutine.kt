/*
 * Loads the dashboard's active-delivery list page by page and writes it into the view state. Five
 * streams are combined: company, refresh requests, page, filter, and the sort state paired with a
 * location by SortingFlow. Each new combination goes to LoadResultCoroutine, which marks the list
 * as loading, builds the query and calls getActiveDeliveries. FirstPageReset then stores the
 * items, result and total through SetResultState, and asks the view to scroll up when on page 0.
 * Because collectLatest is used, a newer result cancels a FirstPageReset call that is still
 * suspended.
 */
package app.dashboard2

import android.location.Location
import result.Result
import parcel.sort.SortOrder as ParcelColumnSortState
import app.util.nullIfEmpty
import app.util.toSortOrder
import kotlinx.coroutines.flow.transformLatest
import app.util.unwrapValue
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import data.company.UserCompany
import me.direct4.data.main.model.response.CompanyDeliveryDto

class LoadPagedDataCoroutine(val viewModel: DashboardParcelsViewModel) {
    // Reloads the parcel list whenever the company, a refresh request, the page, the filter or the sorting changes.
    suspend fun loadData() {
        // combine emits only after all five streams have emitted once. refreshRequests is not
        // filtered here, so a false value triggers a reload as well.
        combine(
            viewModel.selectSubscribe(DashboardParcelsViewState::selectedCompany),
            viewModel.refreshRequests,
            viewModel.selectSubscribe(DashboardParcelsViewState::page),
            viewModel.selectSubscribe(DashboardParcelsViewState::filterState),
            viewModel.selectSubscribe(DashboardParcelsViewState::sortState).transformLatest(SortingFlow(viewModel)),
            LoadResultCoroutine(viewModel)
        ).collectLatest(FirstPageReset(viewModel))
    }

    private class LoadResultCoroutine(private val viewModel: DashboardParcelsViewModel) :
        suspend (UserCompany?, Boolean, Int, GaltaRenState, Pair<ParcelColumnSortState, Location?>) -> DashboardParcelsViewModel.RefreshResult {
        override suspend fun invoke(
            selectedCompany: UserCompany?,
            refreshRequest: Boolean,
            page: Int,
            filterState: GaltaRenState,
            sortAndLocation: Pair<ParcelColumnSortState, Location?>
        ): DashboardParcelsViewModel.RefreshResult {
            val (sortState, location) = sortAndLocation
            val company = selectedCompany
            // Without a company the list is emptied and a generic error is recorded, and the
            // loading state is not set.
            return if (company == null) {
                DashboardParcelsViewModel.RefreshResult(
                    emptyList(),
                    Result.ErrorResult.Generic(null)
                )
            } else {
                viewModel.setState(SetLoadingState)
                val status =
                    if (filterState.status != DashboardParcelsViewModel.DEFAULT_FILTER.status) filterState.status else DashboardParcelsViewModel.DEFAULT_FILTER.status
                // Users who can manage members query by the chosen members' ids. Other users are
                // limited to their own id, and listOfNotNull gives an empty list when no local id
                // exists.
                val usersIds = if (this.viewModel.stateFlow.value.canManageMembers) {
                    filterState.members.nullIfEmpty()?.map { it.userId }
                } else {
                    listOfNotNull(viewModel.userRepository.getLocalUserId())
                }
                val toSortOrder = sortState.toSortOrder()
                // The type is sent only when it differs from the default filter; otherwise null is
                // passed.
                val sources =
                    if (filterState.type != DashboardParcelsViewModel.DEFAULT_FILTER.type) filterState.type else null
                val map = filterState.sites.nullIfEmpty()?.map { it.id }
                val location2: Location? = location
                var lattitude: Double? = null
                // Both coordinates stay null when SortingFlow supplied no location.
                val longtitude =
                    if (location2 != null) location2.longitude else null
                if (location2 != null) {
                    lattitude = location2.latitude
                }
                val pageResult = this.viewModel.deliveriesRepository.getActiveDeliveries(
                    company.id,
                    status,
                    sources,
                    usersIds,
                    map,
                    longtitude,
                    lattitude,
                    orderDesc = toSortOrder.orderDesc,
                    orderBy = toSortOrder.orderBy,
                    page = page
                )
                val data = pageResult.unwrapValue(emptyList<CompanyDeliveryDto>())
                // Pages after the first are added below the parcels already shown.
                val appendPageItems =
                    if (viewModel.stateFlow.value.page != 0) viewModel.stateFlow.value.parcels + data else data
                DashboardParcelsViewModel.RefreshResult(appendPageItems, pageResult)
            }
        }

        object SetLoadingState : (DashboardParcelsViewState) -> DashboardParcelsViewState {
            override fun invoke(viewState: DashboardParcelsViewState): DashboardParcelsViewState {
                return viewState.copy(lastResult = Result.ResourceLoading)
            }

        }

    }

    private class SetResultState(private val result: DashboardParcelsViewModel.RefreshResult) :
        (DashboardParcelsViewState) -> DashboardParcelsViewState {
        override fun invoke(viewState: DashboardParcelsViewState): DashboardParcelsViewState {
            // The total count is taken from the pagination of a Success result; any other result
            // keeps the previous total.
            val result2 = result.result
            return viewState.copy(
                parcels = result.items,
                lastResult = result2,
                totalCount = ((result2 as? Result.Success<*>)?.pagination?.pageDataCount ?: viewState.totalCount)
            )
        }

    }

    class FirstPageReset(private val viewModel: DashboardParcelsViewModel) :
        suspend (DashboardParcelsViewModel.RefreshResult) -> Unit {
        override suspend fun invoke(result: DashboardParcelsViewModel.RefreshResult) {
            // If a newer result arrives while this call is suspended in emit, collectLatest
            // cancels it, so the scroll event may not be sent.
            viewModel.setState(SetResultState(result))
            // The page is read after the result is stored. ScrollToTop is emitted only for page
            // 0.
            if (this.viewModel.stateFlow.value.page == 0) {
                viewModel.eventChannel.emit(DashboardParcelsAction.ScrollToTop)
            }
        }

    }

}
