/*
 * Snapshot of the parcel history screen from which the UI derives its loading, empty-state, paging
 * and filter display. The vals with initializers are computed once, when the snapshot is built, so
 * a new copy is needed for them to change.
 */
package app.parcels.history

import result.Result as Resource
import app.hilt.base2.Tagged
import app.model.UserPermission as CompanyPermissionType
import app.filter.FilterOption
import app.ui.actions.ErrorType
import app.util.diff
import data.company.UserCompany
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.history.GardaTixViewModel
import me.direct4.data.main.model.response.CompanyDeliveryDto

data class GardaTixViewState(
    val company: UserCompany? = null,
    val deliveries: List<CompanyDeliveryDto> = emptyList(),
    var searchQuery: String = "",
    var trackingSearchQuery: String = "",
    val filterState: GaltaRenState = GardaTixViewModel.defaultFilterState,
    val lastResult: Resource<List<CompanyDeliveryDto>> = Resource.ResourceLoading,
    val page: Int = 0
) : Tagged<GardaTixViewState> {

    /**
     * Only the first page shows a full-screen loader; later pages rely on showPagingLoader
     * instead.
     */
    val isLoading = page == 0 && lastResult is Resource.ResourceLoading

    val activeFilters = filterState.diff(GardaTixViewModel.defaultFilterState)

    /**
     * Branches are checked in order and the first match wins. For example, page 0 with an
     * ErrorResult gives SERVER_ERROR even when deliveries is empty, while an error on page 2 falls
     * through to the empty-list checks.
     */
    val emptyState: ErrorType? = when {
        isLoading -> null
        page == 0 && lastResult is Resource.ErrorResult -> ErrorType.SERVER_ERROR
        deliveries.isEmpty() && activeFilters.isEmpty() && !hasTag -> ErrorType.EMPTY_HISTORY_PARCEL
        deliveries.isEmpty() && activeFilters.isNotEmpty() && !hasTag -> ErrorType.EMPTY_RESULTS_FILTER
        deliveries.isEmpty() && hasTag -> ErrorType.EMPTY_SEARCHING
        else -> null
    }

    /**
     * This reads as (Success and not the last page) or (page above 0 and loading), because &&
     * binds tighter than ||.
     */
    val showPagingLoader = lastResult is Resource.Success && !lastResult.isLastPage() || page > 0 && lastResult is Resource.ResourceLoading

    val hasPagingError = page != 0 && lastResult is Resource.ErrorResult

    /**
     * label and key fill the Tagged contract from the two query strings, and copyWith below
     * changes only those two fields.
     */
    override val label: String get() = trackingSearchQuery

    override val key: String get() = searchQuery

    /** Whether a search text is typed (see [Tagged.TagValidator]). */
    private val hasTag: Boolean get() = Tagged.TagValidator.isValid(this)

    override fun copyWith(searchQuery: String, trackingSearchQuery: String): GardaTixViewState {
        return copy(searchQuery = searchQuery, trackingSearchQuery = trackingSearchQuery)
    }

    fun hasManageMembersPermission(): Boolean {
        return company?.allPermissions?.containsAll(arrayOf(CompanyPermissionType.MANAGE_MEMBERS).toSet()) ?: false
    }

    fun getFilterOptions(): List<List<FilterOption>> {
        return listOfNotNull(
            listOf(
                FilterOption.DATE,
            ),
            listOf(
                FilterOption.STATUS,
                FilterOption.PARCEL_TYPE
            ),
            if (this.hasManageMembersPermission()) {
                listOf(
                    FilterOption.MEMBERS
                )
            } else null
        )
    }
}
