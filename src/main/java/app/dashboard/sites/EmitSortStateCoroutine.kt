/*
 * Sends an event asking the screen to show the sort options, passing the sort order held in the
 * current view state.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class EmitSortStateCoroutine(private val viewModel: DashboardSitesViewModel) {
    suspend operator fun invoke() {
        viewModel.events.send(
            DashboardSitesEvent.ShowSortByOptions(
                (viewModel.stateFlow.value as DashboardSitesViewState).sortState
            )
        )
    }
}
