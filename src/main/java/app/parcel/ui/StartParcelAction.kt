/*
 * Sends an unassign event for the current delivery through the view model's event channel; throws
 * when no delivery is loaded.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel

class StartParcelAction(private val viewModel: ParcelDetailsViewModel) {

    suspend operator fun invoke() {
        val delivery = viewModel.stateFlow.value.baseDelivery!!
        viewModel.eventChannel.send(ShowUnassignDelivery(delivery))
    }
}
