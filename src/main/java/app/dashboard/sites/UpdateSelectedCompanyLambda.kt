/*
 * Applies the sort order from a ChangedSortBy action to the state and saves it to the view model's
 * local settings.
 */
package app.dashboard.sites

import kotlinx.coroutines.runBlocking
import app.data.local.setSiteSortOrder
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class UpdateSelectedCompanyLambda(
    private val viewModel: DashboardSitesViewModel,
    private val action: DashboardSitesAction
) :
    (DashboardSitesViewState) -> DashboardSitesViewState {
    override fun invoke(state: DashboardSitesViewState) = state.copy(
        sortState = (action as DashboardSitesAction.ChangedSortBy).sortBy.also {
            // Persist the chosen sort order before updating the state.
            runBlocking {
                viewModel.localSettings.setSiteSortOrder(
                    it
                )
            }
        }
    )
}
