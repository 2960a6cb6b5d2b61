/*
 * Ends the completion's processing flag and keeps any stored error; completeFlow applies it one
 * second after the result.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState

object ClearCompletionState : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(completeDeliveryProcessing = false)
    }
}
