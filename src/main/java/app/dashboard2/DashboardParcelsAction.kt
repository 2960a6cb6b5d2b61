/*
 * Defines the one-off commands the parcels dashboard sends to its screen: plain objects for
 * refreshing, navigation and scrolling, and data classes carrying what each command needs, such as
 * the tapped delivery, the filter state with its option groups, or the current sort order.
 */
package app.dashboard2

import app.filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder

sealed class DashboardParcelsAction {

    object Refresh : DashboardParcelsAction()
    object ShowUpForGrabs : DashboardParcelsAction()
    object EnableLocation : DashboardParcelsAction()

    object ShowSearch : DashboardParcelsAction()
    object ScrollToTop : DashboardParcelsAction()

    data class ShowParcelDetails(val delivery: CompanyDeliveryDto) : DashboardParcelsAction()
    data class ShowFilterBottomSheet(
        val selectedFilter: GaltaRenState,
        val filterOptions: List<List<FilterOption>>,
        val selectedOption: FilterOption?
    ) : DashboardParcelsAction()
    data class ShowSortByOptions(val sortBySelection: SortOrder) : DashboardParcelsAction()
}
