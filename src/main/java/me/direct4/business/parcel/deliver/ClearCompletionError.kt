/*
 * Marks completion as in progress and drops the last completion error; completeFlow applies it
 * before the server call.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState

object ClearCompletionError : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(completeDeliveryProcessing = true, completeDeliveryError = null)
    }
}
