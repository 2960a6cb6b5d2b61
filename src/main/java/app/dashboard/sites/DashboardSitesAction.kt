/*
 * Lists the inputs the sites dashboard view model takes through submitAction: picking a site,
 * refreshing and retrying, editing filters and sort order, the primary action and paging. Cases
 * that carry data are data classes, so equal payloads compare equal; the others are singletons.
 */
package app.dashboard.sites

import app.filter.FilterOption
import me.direct4.business.common.ui.site.filter.SiteFilterState
import me.direct4.data.main.model.response.LocationDto
import ui.sort.SortOrder

sealed class DashboardSitesAction {

    data class SelectedSite(
        val location: LocationDto
    ) : DashboardSitesAction()

    object RefreshSites : DashboardSitesAction()
    object RetryPage : DashboardSitesAction()

    data class SelectFilterOption(
        val filterOption: FilterOption
    ) : DashboardSitesAction()
    data class ClearFilterOption(
        val filterOption: FilterOption
    ) : DashboardSitesAction()
    data class FilterStateChanged(
        val filterState: SiteFilterState
    ) : DashboardSitesAction()

    data class ChangedSortBy(val sortBy: SortOrder) : DashboardSitesAction()
    object ClearSortBy: DashboardSitesAction()
    object ApplySort: DashboardSitesAction()

    object PrimaryAction : DashboardSitesAction()

    object ReloadSites : DashboardSitesAction()

    /**
     * Sent by the loading row's load-more listener; TryAgain comes from the button on the
     * page-error row.
     */
    object LoadMore : DashboardSitesAction()
    object TryAgain: DashboardSitesAction()
}
