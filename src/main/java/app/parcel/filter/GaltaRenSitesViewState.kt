package app.parcel.filter

import app.hilt.base2.Tagged
import result.Result
import app.ui.actions.ErrorType
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.LocationDto

/**
 * ViewState class that provides info for rendering the view.
 * @param searchQuery current search query.
 * @param selectedItems currently selected items.
 * @param items current location items.
 * @param serverResult holds the server operation result.
 */
data class GaltaRenSitesViewState(
    val selectedItems: FilterSelectionList<LocationDto>,
    var searchQuery: String,
    var trackingSearchQuery: String,
    val items: List<LocationDto>,
    val serverResult: Result<List<LocationDto>>
) : Tagged<GaltaRenSitesViewState> {

    /**
     * Declared above emptyState on purpose, because initializers run in order and a later
     * declaration would still read false there.
     */
    val success = serverResult is Result.ResourceLoading

    /**
     * Branch order matters: the loading check wins, then server error, then empty lists.
     */
    val emptyState: ErrorType? = when {
        success                                          -> null
        serverResult is Result.ErrorResult               -> ErrorType.SERVER_ERROR
        // Empty items split on Tagged.TagValidator: rejected gives EMPTY_SITES, accepted gives
        // EMPTY_SEARCHING.
        items.isEmpty() && !Tagged.TagValidator.isValid(this) -> ErrorType.EMPTY_SITES
        items.isEmpty() && Tagged.TagValidator.isValid(this)  -> ErrorType.EMPTY_SEARCHING
        else                                             -> null
    }

    override val key: String get() = searchQuery
    override val label: String get() = trackingSearchQuery

    /**
     * True while a search term narrows the items, so picking every shown site is not picking all
     * sites.
     */
    val inSelectionMode: Boolean get() = Tagged.TagValidator.isValid(this)

    override fun copyWith(searchQuery: String, trackingSearchQuery: String): GaltaRenSitesViewState {
        return copy(searchQuery = searchQuery, trackingSearchQuery = trackingSearchQuery)
    }
}
