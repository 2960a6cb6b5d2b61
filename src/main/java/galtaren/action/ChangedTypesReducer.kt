/*
 * Reducer that replaces the types of the edited filter state with the event's selection.
 */
package galtaren.action

class ChangedTypesReducer(private val event: FilterEvent) : (GaltaRenViewState) -> GaltaRenViewState {

    override fun invoke(state: GaltaRenViewState): GaltaRenViewState =
        state.withNewState(
            state.newState.copy(
                type = (event as FilterEvent.ChangedTypes).selectedTypes
            )
        )

}
