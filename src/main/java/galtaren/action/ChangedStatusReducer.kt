/*
 * Reducer that replaces the statuses of the edited filter state with the event's selection.
 */
package galtaren.action

class ChangedStatusReducer(
    private val event: FilterEvent,
) : (GaltaRenViewState) -> GaltaRenViewState {

    override fun invoke(state: GaltaRenViewState): GaltaRenViewState =
        state.withNewState(
            state.newState.copy(
                status = (event as FilterEvent.ChangedStatus).selectedStatuses,
            )
        )

}
