/*
 * Snapshot of the company switcher screen that holds the company lists, search text, paging and
 * last load result, and derives its flags and displayed list from them. The two search strings
 * serve as the Tagged key and label, and copyWith goes through copy, so each new query yields a
 * fresh instance with every derived value recomputed.
 */
package company.switcher

import app.hilt.base2.Tagged
import data.company.UserCompany
import result.Result

data class CompanySwitcherViewState(
    val isAdmin: Boolean,
    var searchQuery: String,
    var trackingSearchQuery: String,
    val selectedCompany: UserCompany?,
    val userCompanies: List<UserCompany>,
    val adminCompanies: List<UserCompany>,
    val filteredUserCompanies: List<UserCompany>,
    val lastResult: Result<*>,
    val page: Int,
) : Tagged<CompanySwitcherViewState> {
    override val key: String
        get() = searchQuery

    override val label: String
        get() = trackingSearchQuery

    /**
     * Eagerly computed flags are fixed at construction.
     */
    val isInitial: Boolean = page == 0 && lastResult is Result.ResourceLoading

    val canSearch: Boolean = visibleCompanies.size >= 10 || searchQuery.isNotEmpty() || isAdmin

    /**
     * Without a valid tag, the selected company moves to the end: users [A,B,C] with B selected
     * give [A,C,B]. Admin lists merge keeping the first entry per id, so admin copies win.
     */
    val visibleCompanies: List<UserCompany>
        get() = when {
            isAdmin && Tagged.TagValidator.isValid(this) -> adminCompanies
            isAdmin -> (adminCompanies + userCompanies).distinctBy(UserCompany::id)
                .filterNot { it.id == selectedCompany?.id } + listOfNotNull(selectedCompany)
            Tagged.TagValidator.isValid(this) -> filteredUserCompanies
            else -> userCompanies.filterNot { it.id == selectedCompany?.id } + listOfNotNull(selectedCompany)
        }

    val showError: Boolean = (lastResult is Result.Success && !lastResult.isLastPage()) ||
        (page > 0 && lastResult is Result.ResourceLoading)

    val isFailed: Boolean = lastResult is Result.ErrorResult

    override fun copyWith(searchQuery: String, trackingSearchQuery: String): CompanySwitcherViewState = copy(
        searchQuery = searchQuery,
        trackingSearchQuery = trackingSearchQuery,
    )
}
