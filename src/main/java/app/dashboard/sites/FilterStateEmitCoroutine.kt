/*
 * Sends an event to show the details of the location carried by the action; the cast throws unless
 * the action is SelectedSite.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class FilterStateEmitCoroutine(
    private val viewModel: DashboardSitesViewModel,
    private val action: DashboardSitesAction
) {
    suspend operator fun invoke() {
        viewModel.events.send(
            DashboardSitesEvent.ShowSiteDetails(
                (action as DashboardSitesAction.SelectedSite).location
            )
        )
    }
}
