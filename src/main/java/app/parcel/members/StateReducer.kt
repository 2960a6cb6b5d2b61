/*
 * Turns a search change into a new state that changes only searchQuery.
 */
package app.parcel.members

internal class StateReducer(
    private val action: MembersAction,
) : (GaltaRenMembersViewState) -> GaltaRenMembersViewState {
    /**
     * Only a SearchChangedAction may be passed, because any other action fails the cast when
     * invoked.
     */
    override fun invoke(state: GaltaRenMembersViewState): GaltaRenMembersViewState {
        return state.copy(
            searchQuery = (action as MembersAction.SearchChangedAction).search
        )
    }
}
