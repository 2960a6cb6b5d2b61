/*
 * Holds a paged delivery search screen's state; errorType, loadingMore and firstPageFailed are
 * computed once when an instance is built, and the Tagged members map onto the two query strings.
 */
package app.brasadex

import app.hilt.base2.Tagged
import result.Result
import app.ui.actions.ErrorType
import data.company.UserCompany
import me.direct4.data.main.model.response.CompanyDeliveryDto

data class BrasaDexViewState(
    val selectedCompany: UserCompany? = null,
    val deliveries: List<CompanyDeliveryDto> = emptyList(),
    var searchQuery: String = "",
    var trackingSearchQuery: String = "",
    val lastResult: Result<List<CompanyDeliveryDto>> = Result.ResourceLoading,
    val page: Int = 0,
    val totalCount: Int = 0,
) : Tagged<BrasaDexViewState> {

    /**
     * Checked in order: page 0 loading gives null, page 0 error gives SERVER_ERROR, then empty
     * deliveries passing the tag validator give EMPTY_SEARCHING.
     */
    val errorType: ErrorType? = when {
        page == 0 && lastResult is Result.ResourceLoading -> null
        page == 0 && lastResult is Result.ErrorResult -> ErrorType.SERVER_ERROR
        deliveries.isEmpty() && Tagged.TagValidator.isValid(this) -> ErrorType.EMPTY_SEARCHING
        else -> null
    }

    /**
     * True after a non-last-page Success, or while any page past 0 is loading.
     */
    val loadingMore = (lastResult is Result.Success && !lastResult.isLastPage())
            || (page > 0 && lastResult is Result.ResourceLoading)

    val firstPageFailed = (page != 0 && lastResult is Result.ErrorResult)

    override val label: String get() = trackingSearchQuery

    override val key: String get() = searchQuery

    override fun copyWith(
        searchQuery: String,
        trackingSearchQuery: String
    ): BrasaDexViewState = copy(
        searchQuery = searchQuery,
        trackingSearchQuery = trackingSearchQuery
    )
}
