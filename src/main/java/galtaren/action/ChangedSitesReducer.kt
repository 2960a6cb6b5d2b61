/*
 * Reducer that replaces the sites of the edited filter state with the event's locations.
 */
package galtaren.action

class ChangedSitesReducer(private val event: FilterEvent) : (GaltaRenViewState) -> GaltaRenViewState {

    override fun invoke(state: GaltaRenViewState): GaltaRenViewState =
        state.withNewState(
            state.newState.copy(
                sites = (event as FilterEvent.ChangedSites).selectedLocations,
            )
        )

}
