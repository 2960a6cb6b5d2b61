/*
 * One-off instructions the sites dashboard sends to its screen: open a site's details, show or
 * hide the filter sheet, clear filters, show or dismiss sort options, and go back. They flow
 * outward on the view model's events flow, as dismissFilterCoroutine shows.
 */
package app.dashboard.sites

import app.filter.FilterOption
import me.direct4.business.common.ui.site.filter.SiteFilterState
import me.direct4.data.main.model.response.LocationDto
import ui.sort.SortOrder

sealed class DashboardSitesEvent {

    data class ShowSiteDetails(
        val location: LocationDto
    ): DashboardSitesEvent()

    object HideFilterSheet: DashboardSitesEvent()
    object ClearAllFilters: DashboardSitesEvent()
    data class ShowFilterBottomSheet(
        val filterState: SiteFilterState,
        val filterOptions: List<FilterOption>,
        val openFilterOption: Int
    ): DashboardSitesEvent()

    data class ShowSortByOptions(
        val sortBySelection: SortOrder
    ): DashboardSitesEvent()
    object DismissSortBy : DashboardSitesEvent()
    
    object NavigateBack : DashboardSitesEvent()
}
