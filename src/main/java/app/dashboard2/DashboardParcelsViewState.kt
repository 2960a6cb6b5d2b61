/*
 * Holds the parcels dashboard screen state as constructor values and derives every other property
 * from them at construction, so each copy() recomputes all the flags. Initializers read properties
 * declared above them, so their order matters; canManageMembers is a getter and can be read
 * earlier. The paging flags split on page: page 0 drives the full-screen states, and later pages
 * drive the list footers.
 */
package app.dashboard2

import app.model.UserPermission
import app.ui.actions.ErrorType
import app.util.diff
import data.company.UserCompany
import app.filter.FilterChip
import app.filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder
import result.Result

data class DashboardParcelsViewState(
    val selectedCompany: UserCompany? = null,
    val parcels: List<CompanyDeliveryDto> = emptyList(),
    val upForGrabsParcelsCount: Int = 0,
    val filterState: GaltaRenState = DashboardParcelsViewModel.DEFAULT_FILTER,
    val sortState: SortOrder = SortOrder.NEWEST,
    val lastResult: Result<List<CompanyDeliveryDto>> = Result.ResourceLoading,
    val upForGrabsResult: Result<Int> = Result.ResourceLoading,
    val page: Int = 0,
    val totalCount: Int = 0
) {
    /**
     * True when no company is selected or bit 0x20 of its companyFeatures is clear.
     */
    val isCompanyRestricted: Boolean =
        selectedCompany == null || (selectedCompany.companyFeatures and 0x20L) == 0L

    val isInitialLoading: Boolean = page == 0 && lastResult is Result.ResourceLoading

    val activeFilters: ArrayList<FilterChip> = filterState.diff(DashboardParcelsViewModel.DEFAULT_FILTER)

    val emptyState: ErrorType? = when {
        // No empty state while the first page is still loading
        isInitialLoading -> null
        // Example: page 0 with an ErrorResult gives SERVER_ERROR; page 2 with an ErrorResult and
        // parcels already loaded gives null and sets isLoadMoreError instead.
        page == 0 && lastResult is Result.ErrorResult -> ErrorType.SERVER_ERROR
        parcels.isEmpty() && activeFilters.isEmpty() -> ErrorType.EMPTY_PARCELS
        parcels.isEmpty() && activeFilters.isNotEmpty() -> ErrorType.EMPTY_RESULTS_FILTER
        else -> null
    }

    /**
     * Also true after a success that is not the last page, so the footer asks for the next one.
     */
    val isLoadingMore: Boolean =
        (lastResult is Result.Success && !lastResult.isLastPage()) || (page > 0 && lastResult is Result.ResourceLoading)

    /**
     * Excludes page 0, whose errors show through emptyState instead.
     */
    val isLoadMoreError: Boolean = page != 0 && lastResult is Result.ErrorResult

    /**
     * The members group is added only when canManageMembers holds.
     */
    val filterOptions: List<List<FilterOption>> = buildList<List<FilterOption>> {
        add(listOf(FilterOption.STATUS, FilterOption.SITES, FilterOption.PARCEL_TYPE))
        if (canManageMembers) {
            add(listOf(FilterOption.MEMBERS))
        }
    }

    /**
     * Checks if the selected company allows looking up members to filter
     */
    val canManageMembers: Boolean
        get() = selectedCompany != null &&
            selectedCompany.allPermissions.containsAll(listOf(UserPermission.MANAGE_MEMBERS))
}
