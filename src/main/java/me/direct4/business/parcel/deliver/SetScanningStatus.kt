/*
 * Sets connectionState to 2 while a scan runs; SetFlagState later overwrites it with 3 or 1.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState

object SetScanningStatus : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(connectionState = 2)
    }
}
