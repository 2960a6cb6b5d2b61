package app.dashboard2

import filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder

/**
 * One-off UI events; ShowSortByOptions goes out through the view model's event channel.
 */
sealed class DashboardParcelsAction {

    object Refresh : DashboardParcelsAction()
    object LoadNextPage : DashboardParcelsAction()
    object ClearFilters : DashboardParcelsAction()

    object ShowSearch : DashboardParcelsAction()
    object OpenSettings : DashboardParcelsAction()

    data class ShowParcelDetails(val delivery: CompanyDeliveryDto) : DashboardParcelsAction()
    data class ShowFilterBottomSheet(
        val filterState: GaltaRenState,
        val filterOptions: List<List<FilterOption>>,
        val openFilterOption: FilterOption?
    ) : DashboardParcelsAction()
    /**
     * Carries the current sort order so the sort picker can show it.
     */
    data class ShowSortByOptions(val sortBySelection: SortOrder) : DashboardParcelsAction()
}
