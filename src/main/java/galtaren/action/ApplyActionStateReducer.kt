package galtaren.action

import app.filter.clearFilterOption

/*
 * Replaces the new filter state with one in which the given filter option is cleared,
 * using the default filter state as reference.
 * */
internal class ApplyActionStateReducer(
    private val action: FilterEvent
) : (GaltaRenViewState) -> GaltaRenViewState {
    override fun invoke(p1: GaltaRenViewState): GaltaRenViewState {
        // action must be FilterEvent.ClearFilterOption, else ClassCastException. Only newState
        // changes; oldState and the defaults are kept.
        val chargePointItem = p1.withNewState(
            clearFilterOption(
                (action as FilterEvent.ClearFilterOption).filterOption,
                p1.newState, p1.defaultFilterState
            )
        )

        return chargePointItem
    }
}
