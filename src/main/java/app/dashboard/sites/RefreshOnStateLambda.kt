/*
 * Ignores the view state it receives and asks the view model to reload the selected location.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class RefreshOnStateLambda(
    val model: DashboardSitesViewModel
) : (DashboardSitesViewState) -> Unit {
    override fun invoke(viewState: DashboardSitesViewState) {
        model.reloadSelectedLocation()
    }
}
