/*
 * Handles SelectParcelDetails by emitting ShowParcelDetails with the same delivery on events. The
 * view state is not changed.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.selectParcelDetails(action: UpForGrabsAction) {
    action as UpForGrabsAction.SelectParcelDetails
    events.emit(UpForGrabsAction2.ShowParcelDetails(action.companyDeliveryDto))
}
