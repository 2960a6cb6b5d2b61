/*
 * Reducer that copies a Search action's term into searchQuery; any other action type makes the
 * cast throw ClassCastException.
 */
package app.parcel.filter

internal class SetLocationsLambda(
    private val action: GaltaRenAction,
) : (GaltaRenSitesViewState) -> GaltaRenSitesViewState {
    override fun invoke(state: GaltaRenSitesViewState): GaltaRenSitesViewState {
        val action = (action as GaltaRenAction.Search)
        return state.copy(searchQuery = action.searchTerm)
    }
}
