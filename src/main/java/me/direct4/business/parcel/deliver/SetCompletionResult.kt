package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState
import result.Result

/**
 * Stores only the outcome's error. completeDeliveryProcessing is left for ClearCompletionState to reset.
 */
class SetCompletionResult(private val outcome: Result<Boolean>) : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(completeDeliveryError = outcome.error())
    }
}
