/*
 * Holds the handler picker's selection, queries, members and last server result; the loading flag
 * and error type are computed once, when each copy is built.
 */
package selecthandler

import app.hilt.base2.Tagged
import app.ui.actions.ErrorType
import me.direct4.data.main.model.response.CompanyMemberDto
import result.Result

data class SelectHandlerViewState(
    val selectedMemberId: Int?,
    val selectedMemberDto: CompanyMemberDto?,
    var searchQuery: String,
    var trackingSearchQuery: String,
    val items: List<CompanyMemberDto>,
    val serverResult: Result<List<CompanyMemberDto>>
) : Tagged<SelectHandlerViewState> {

    val isLoading: Boolean = serverResult is Result.ResourceLoading

    /**
     * Checked in order: loading shows no error, a server error beats an empty list, and an empty
     * list counts as a no-results search only if the tag validator accepts this state.
     */
    val errorState: ErrorType? = when {
        isLoading -> null
        serverResult is Result.ErrorResult -> ErrorType.SERVER_ERROR
        items.isEmpty() && !Tagged.TagValidator.isValid(this) -> ErrorType.EMPTY_HANDLERS
        items.isEmpty() && Tagged.TagValidator.isValid(this) -> ErrorType.EMPTY_SEARCHING
        else -> null
    }

    override val key: String
        get() = searchQuery

    override val label: String
        get() = trackingSearchQuery

    override fun copyWith(key: String, label: String): SelectHandlerViewState =
        copy(
            searchQuery = key,
            trackingSearchQuery = label
        )
}
