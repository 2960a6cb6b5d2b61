/*
 * Replaces the screen stack with only the confirmation-timeout step once
 * startScanningConfirmationCodeTimeout's delay ends.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep

object SetConfirmationTimeout : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(screenStack = listOf(DeliverStep.CONFIRMATION_TIMEOUT))
    }
}
