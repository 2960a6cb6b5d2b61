/*
 * Reducer that replaces the members of the edited filter state with the event's selection.
 */
package galtaren.action

class ChangedMembersReducer(private val event: FilterEvent) : (GaltaRenViewState) -> GaltaRenViewState {

    override fun invoke(state: GaltaRenViewState): GaltaRenViewState =
        state.withNewState(
            state.newState.copy(
                members = (event as FilterEvent.ChangedMembers).selectedMembers
            )
        )

}
