/*
 * Holds the sites dashboard screen state and derives loading, error and paging flags from the
 * current page and the result of its last request.
 */
package app.dashboard.sites

import app.ui.actions.ErrorType
import data.company.UserCompany
import result.Result
import me.direct4.business.common.ui.site.filter.SiteFilterState
import me.direct4.business.dashboard.sites.DashboardSitesViewModel
import me.direct4.data.main.model.response.LocationDto
import ui.sort.SortOrder

data class DashboardSitesViewState(
    val selectedCompany: UserCompany? = null,
    val locations: List<LocationDto> = emptyList(),
    val filterState: SiteFilterState = DashboardSitesViewModel.defaultFilterState,
    val sortState: SortOrder = SortOrder.A_TO_Z,
    val lastResult: Result<List<LocationDto>> = Result.ResourceLoading,
    val page: Int = 0
) {
    val isFirstPageLoaded = page == 0 && lastResult is Result.ResourceLoading

    /**
     * Checked in order: while page 0 loads no error shows, a page 0 failure is a server error, and
     * otherwise an empty list shows the empty sites error.
     */
    val error: ErrorType? = if (isFirstPageLoaded) {
        null
    } else if (page == 0 && lastResult is Result.ErrorResult) {
        // The first page request resulted in an error.
        ErrorType.SERVER_ERROR
    } else if (locations.isEmpty()) {
        // No locations to show.
        ErrorType.EMPTY_SITES
    } else if (locations.isEmpty()) {
        null
    } else {
        null
    }

    val totalPages = (lastResult as? Result.Success)?.pagination?.dataCount

    private val hasMorePages = lastResult is Result.Success &&
            !lastResult.isLastPage()

    /**
     * True when more pages remain, or when a later page is loading; && binds tighter than ||.
     */
    val canLoadMore = hasMorePages || page > 0 &&
            lastResult is Result.ResourceLoading

    val isPageError = page != 0 &&
            lastResult is Result.ErrorResult
}
