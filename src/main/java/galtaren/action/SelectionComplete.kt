package galtaren.action

import app.model.DeliveryState

/**
 * Statuses beyond the default are allowed; an empty default status set always yields true.
 */
class SelectionComplete(private val state: GaltaRenViewState) : (Set<DeliveryState>) -> Boolean {

    /**
     * Returns true when the given states contain all statuses of the default filter state.
     */
    override fun invoke(selectedStates: Set<DeliveryState>): Boolean =
        selectedStates.containsAll(state.defaultFilterState.status)

}
