/*
 * Sends NavigateToParcelMoreAction with CHANGE_RESERVATION_TIME and the delivery from the state at
 * the moment of sending.
 */
package app.parcel.ui

import parcel.action.ParcelAction
import me.direct4.business.parcel.details.ParcelDetailsViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto

class ParcelReservationTimeCoroutine(
    private val viewModel: ParcelDetailsViewModel,
) {

    /**
     * The getter unwraps with `!!`, so reading it with no loaded delivery throws
     * NullPointerException.
     */
    private val ParcelDetailsViewState.delivery: BaseDeliveryDto
        get() = baseDelivery!!

    suspend fun run() {

        viewModel.eventChannel.send(
            element = NavigateToParcelMoreAction(
                action = ParcelAction.CHANGE_RESERVATION_TIME,
                baseDelivery = viewModel.stateFlow.value.delivery,
            ),
        )
    }
}
