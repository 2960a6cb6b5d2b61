/*
 * Holds the member picker's selection, both query strings, the shown items and the server result,
 * and derives from them which empty-state error to show. The Tagged contract reads key and label
 * from searchQuery and trackingSearchQuery, and copyWith replaces both while keeping the other
 * fields.
 */
package app.parcel.members

import app.hilt.base2.Tagged
import result.Result
import app.ui.actions.ErrorType
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto

data class GaltaRenMembersViewState(
    val selected: FilterSelectionList<CompanyMemberDto>,
    var searchQuery: String,
    var trackingSearchQuery: String,
    val items: List<CompanyMemberDto>,
    val serverResult: Result<List<CompanyMemberDto>>,
) : Tagged<GaltaRenMembersViewState> {
    /**
     * Both derived values are computed once at construction, so assigning searchQuery later does
     * not update them.
     */
    val isLoaded = serverResult is Result.ResourceLoading

    /**
     * Returns null while serverResult is ResourceLoading. An error result takes precedence over an
     * empty list, and an empty list maps to EMPTY_SEARCHING when TagValidator accepts this state,
     * otherwise to EMPTY_HANDLERS.
     */
    val emptyState = run {
        if (isLoaded) return@run null

        when {
            serverResult is Result.ErrorResult -> {
                ErrorType.SERVER_ERROR
            }

            items.isEmpty() && Tagged.TagValidator.isValid(this@GaltaRenMembersViewState) -> {
                ErrorType.EMPTY_SEARCHING
            }

            items.isEmpty() && !Tagged.TagValidator.isValid(this@GaltaRenMembersViewState) -> {
                ErrorType.EMPTY_HANDLERS
            }

            else -> null
        }
    }

    override fun copyWith(searchQuery: String, trackingSearchQuery: String): GaltaRenMembersViewState {
        return copy(searchQuery = searchQuery, trackingSearchQuery = trackingSearchQuery)
    }

    override val key: String
        get() = searchQuery
    override val label: String
        get() = trackingSearchQuery

    /**
     * True while a search term narrows the items, so picking every shown member is not picking
     * all members.
     */
    fun hasActiveFilter(): Boolean = Tagged.TagValidator.isValid(this)
}
