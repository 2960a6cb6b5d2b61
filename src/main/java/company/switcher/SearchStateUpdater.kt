/*
 * A reducer that copies a Search action's term into the state's searchQuery.
 */
package company.switcher

import company.switcher.CompanySwitcherAction.Search

internal class SearchStateUpdater(private val action: CompanySwitcherAction) : (CompanySwitcherViewState) -> CompanySwitcherViewState {
    override fun invoke(state: CompanySwitcherViewState): CompanySwitcherViewState {
        // The unchecked cast requires a Search action. Any other action throws ClassCastException.
        val searchTerm = action as Search
        return state.copy(searchQuery = searchTerm.searchTerm)
    }
}
