/*
 * Reads the loaded delivery from the view model's state and emits an accept-navigation event for
 * it; throws if none is loaded.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel
import parcel.action.ParcelAction

class AcceptParcelAction(private val viewModel: ParcelDetailsViewModel) {

    suspend operator fun invoke() {
        val delivery = viewModel.stateFlow.value.baseDelivery!!
        viewModel.eventChannel.emit(NavigateToParcelMoreAction(ParcelAction.ACCEPT, delivery))
    }
}
