/*
 * Ties one site row to its location, so a click submits SelectedSite with that location to the
 * fragment's view model.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesFragment
import me.direct4.data.main.model.response.LocationDto

class SiteClickListener(
    val fragment: DashboardSitesFragment,
    val location: LocationDto)
: () -> Unit {
    override fun invoke() {
        fragment.viewModel
            .submitAction(DashboardSitesAction.SelectedSite(location))
    }
}
