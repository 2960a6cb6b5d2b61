/*
 * Actions the site search screen sends to its view model. SelectSite carries the tapped location,
 * and TrackingSearch defaults to the dashboard sites search screen.
 */
package sitesearch

import me.direct4.data.main.model.response.LocationDto
import app.ui.options.ScreenName

sealed class SiteSearchAction {

    object ResetSearch : SiteSearchAction()
    data class Search(val searchTerm: String) : SiteSearchAction()
    object LoadMore : SiteSearchAction()
    object TryAgain : SiteSearchAction()
    data class SelectSite(val location: LocationDto) : SiteSearchAction()
    data class TrackingSearch(val screen: ScreenName = ScreenName.DashboardSitesSearchScreen) : SiteSearchAction()
    object ReloadSites : SiteSearchAction()

}
