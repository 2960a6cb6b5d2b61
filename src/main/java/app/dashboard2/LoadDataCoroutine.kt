/*
 * Keeps the dashboard's up-for-grabs count in the view state by reloading it from the deliveries
 * repository. The selected-company stream is combined with the refresh stream, which keeps only
 * true values. Each pairing goes through FilterLoadCoroutine, which marks the count as loading and
 * fetches it, and ResultCollector then stores the count and the result. Because combine waits for
 * both streams, nothing loads until at least one true refresh request has arrived.
 */
package app.dashboard2

import result.Result
import app.util.unwrapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import data.company.UserCompany

class LoadDataCoroutine(private val viewModel: DashboardParcelsViewModel) {
    // Reloads the up-for-grabs count whenever the company changes or a refresh is requested.
    suspend fun loadData() {
        // combine keeps the latest value of each stream, so a later company change reuses the last
        // true refresh, and a later true refresh reuses the last company.
        viewModel.selectSubscribe(DashboardParcelsViewState::selectedCompany)
            .combine(filterFlow, FilterLoadCoroutine(viewModel))
            .collect(ResultCollector(viewModel))
    }
    val filterFlow = FilterFlow(viewModel.refreshRequests)

    class FilterLoadCoroutine(val viewModel: DashboardParcelsViewModel) :
        suspend (UserCompany?, Boolean) -> Result<Int> {
        override suspend fun invoke(company: UserCompany?, refresh: Boolean): Result<Int> {
            val selectedCompany = company
            // With no company nothing is fetched and the loading state is not set; ResourceLoading
            // is returned, and ResultCollector stores it.
            return if (selectedCompany == null) {
                Result.ResourceLoading
            } else {
                // The loading marker is written before the fetch suspends, so the state shows
                // loading while the repository call runs.
                viewModel.setState(SetLoadingState)
                viewModel.deliveriesRepository.getUpForGrabsCount(selectedCompany.id)
            }
        }

        object SetLoadingState : (DashboardParcelsViewState) -> DashboardParcelsViewState {
            override fun invoke(viewState: DashboardParcelsViewState): DashboardParcelsViewState {
                return viewState.copy(upForGrabsResult = Result.ResourceLoading)
            }

        }
    }

    private class SetPageState(
        private val page: Int,
        private val result: Result<Int>
    ) : (DashboardParcelsViewState) -> DashboardParcelsViewState {
        override fun invoke(viewState: DashboardParcelsViewState): DashboardParcelsViewState {
            return viewState.copy(upForGrabsParcelsCount = this.page, upForGrabsResult = this.result)
        }
    }

    // Passes on only the refresh requests that are true.
    class FilterFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            this.flow.collect(FilterCollector(collector))
        }

        private class FilterCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    collector.emit(value)
                }
            }
        }
    }

    class ResultCollector(private val viewModel: DashboardParcelsViewModel) :
        FlowCollector<Result<Int>> {
        override suspend fun emit(result: Result<Int>) {
            // 0 is passed to unwrapValue as the fallback, and the full result is stored too, so a
            // loading or error state can be told apart from a real count of 0.
            val pageData = result.unwrapValue(0) as Int
            viewModel.setState(SetPageState(pageData, result))
        }

    }
}
