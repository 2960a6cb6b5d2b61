/*
 * Sends a navigation event for the REASSIGN action with the current base delivery, and throws if
 * baseDelivery is null.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel
import parcel.action.ParcelAction

internal suspend fun ParcelDetailsViewModel.reassignDelivery() {

    val delivery =
        stateFlow.value.baseDelivery!!

    events.send(
        element = NavigateToParcelMoreAction(
            action = ParcelAction.REASSIGN,
            baseDelivery = delivery
        )
    )
}
