package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState

/**
 * Connected maps to connectionState 3 and disconnected to 1. SetScanningStatus uses 2.
 */
class SetFlagState(private val flag: Boolean) : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(connectionState = if (flag) 3 else 1)
    }
}
