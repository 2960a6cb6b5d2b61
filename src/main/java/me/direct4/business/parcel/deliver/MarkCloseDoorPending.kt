/*
 * Replaces the whole screen stack with only the close-door step, leaving no earlier steps;
 * continueAfterOpening applies it.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep

object MarkCloseDoorPending : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(screenStack = listOf(DeliverStep.CLOSE_DOOR_TO_COMPLETE))
    }
}
