/*
 * Runs one cancel request for the view model: marks the state as processing, reads delivery,
 * reason and company from the current state, asks the repository to cancel, sends a dismiss or
 * error event, then clears the processing flag.
 */
package app.cancelconfirm

import reservation.CancelReason
import result.Result
import me.direct4.business.parcel.cancel.CancelDeliveryConfirmationViewModel
import parcel.deliver.state.DeliverFailedReason

internal class CancelDeliveryCoroutine(
    private val viewModel: CancelDeliveryConfirmationViewModel
) {

    suspend operator fun invoke() {
        viewModel.setStateSuspend { copy(processingRequest = true) }

        val requestResult = with(viewModel) {
            // Destructures by position and ignores the fourth component, so the state's component
            // order must stay delivery, reason, company id.
            val (delivery, deliverFailedReason, companyId, _) = stateFlow.value
            val reasonString = context.getString(deliverFailedReason.messageResId)

            // Only two reasons map to their own cancel reason; any other failed reason is sent as
            // DELIVERY_CANCELED.
            val cancelReason =  when (deliverFailedReason) {
                DeliverFailedReason.PARCEL_TOO_BIG -> CancelReason.PARCEL_TOO_BIG
                DeliverFailedReason.PICK_UP_IN_PERSON -> CancelReason.PICK_UP_IN_PERSON
                else -> CancelReason.DELIVERY_CANCELED
            }

            deliveriesRepository.cancelDelivery(
                deliveryId = delivery.deliveryId,
                companyId = companyId,
                note = reasonString,
                cancelReason = cancelReason
            )
        }
        when (requestResult) {
            is Result.Success<*> -> viewModel.eventChannel.send(CancelDismissed)
            is Result.ErrorResult -> viewModel.eventChannel.send(ShowRequestError(requestResult))
            else -> {}
        }

        viewModel.setStateSuspend { copy(processingRequest = false) }
    }

}
