/*
 * Cancels a delivery through the deliveries repository for the currently selected company, then
 * reports the outcome on the view model's event channel. A success sends an OutcomeAction carrying
 * the delivery id. An error result sends a LoadBoxesFailedEvent with request key
 * "REQUEST_CANCEL_ERROR". Each event is sent from a separate launch on viewModelScope, so run
 * returns without waiting for the send.
 */
package me.direct4.business.parcel.deliver

import androidx.lifecycle.viewModelScope
import reservation.CancelReason
import kotlinx.coroutines.launch
import parcel.deliver.state.DeliverFailedReason
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.LoadBoxesFailedEvent
import parcel.deliver.state.OutcomeAction
import result.Result

class CancelDeliveryWithNoteCoroutine(
    private val viewModel: DeliverParcelViewModel,
    private val deliveryState: DeliverParcelViewState,
    private val note: String,
) {
    suspend fun run() {
        val repository = viewModel.deliveriesRepository
        val deliveryId = deliveryState.delivery.deliveryId
        val company = viewModel.userCompaniesRepository.getSelectedCompany()
        val companyId = company.id
        // PARCEL_TOO_BIG and PICK_UP_IN_PERSON map to their own reasons; any other value, and no
        // failure reason, to DELIVERY_CANCELED.
        val reason = deliveryState.deliverFailedReason?.let {
            when (it) {
                DeliverFailedReason.PARCEL_TOO_BIG -> CancelReason.PARCEL_TOO_BIG
                DeliverFailedReason.PICK_UP_IN_PERSON -> CancelReason.PICK_UP_IN_PERSON
                else -> CancelReason.DELIVERY_CANCELED
            }
        }
        // Any Result that is neither Success nor ErrorResult sends no event at all.
        when (
            val result = repository.cancelDelivery(
                deliveryId = deliveryId,
                companyId = companyId,
                note = note,
                cancelReason = reason ?: CancelReason.DELIVERY_CANCELED
            )
        ) {
            is Result.Success -> {
                // The send runs in a new coroutine on the view model's scope rather than in the
                // coroutine that called run.
                viewModel.viewModelScope.launch {
                    viewModel.eventChannel.send(
                        OutcomeAction(
                            deliveryId,
                            4
                        )
                    )
                }
            }
            is Result.ErrorResult -> {
                // The whole ErrorResult is passed on, so whoever handles the event can read its
                // details and tell this failure apart by the request key.
                viewModel.viewModelScope.launch {
                    viewModel.eventChannel.send(
                        LoadBoxesFailedEvent(
                            errorResult = result,
                            requestKey = "REQUEST_CANCEL_ERROR"
                        )
                    )
                }
            }
            else -> {}
        }
    }
}
