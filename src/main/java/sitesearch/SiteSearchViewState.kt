/*
 * Holds the site search screen state; error, hasMore and hasNextPageError are computed from page
 * and lastResult whenever an instance or copy is built.
 */
package sitesearch

import app.hilt.base2.Tagged
import data.company.UserCompany
import me.direct4.data.main.model.response.LocationDto
import result.Result
import app.ui.actions.ErrorType

data class SiteSearchViewState(
    public val selectedCompany: UserCompany?,
    public val locations: List<LocationDto>,
    public var searchQuery: String,
    public var trackingSearchQuery: String,
    public val lastResult: Result<List<LocationDto>>,
    public val page: Int
) : Tagged<SiteSearchViewState> {
    /**
     * A failure on page 0 is a server error; an empty list gives EMPTY_SEARCHING only if the
     * validator accepts this state.
     */
    public val error: ErrorType? =
        if (page == 0 && lastResult is Result.ResourceLoading) null
        else if (page == 0 && lastResult is Result.ErrorResult) ErrorType.SERVER_ERROR
        else if (locations.isEmpty() && Tagged.TagValidator.isValid(this)) ErrorType.EMPTY_SEARCHING
        else null

    /**
     * True after a success that is not the last page, or while a later page loads.
     */
    public val hasMore: Boolean =
        lastResult is Result.Success && !lastResult.isLastPage() ||
                page > 0 && lastResult is Result.ResourceLoading

    /**
     * True only when a page after the first failed, e.g. page 2 with ErrorResult.
     */
    public val hasNextPageError: Boolean =
         !(page == 0 || lastResult !is Result.ErrorResult)

    public constructor() : this(null, emptyList(), "", "", Result.ResourceLoading, 0)

    override val key: String get() = searchQuery

    override val label: String get() = trackingSearchQuery

    override fun copyWith(key: String, label: String): SiteSearchViewState =
        copy(searchQuery = key, trackingSearchQuery = label)
}
