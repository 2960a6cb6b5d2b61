package parcel.deliver.state

import androidx.lifecycle.viewModelScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto
import result.Result.Failure
import result.Result.Failure.ServerError
import result.Result.Success

internal suspend fun DeliverParcelViewModel.requestNewBoxContinuation(parcelDto: BaseDeliveryDto, shouldReserve : Boolean) {
    // reservationId!! throws when the delivery has no reservation, before any request.
    val result = deliveriesRepository.requestNewBox(parcelDto.deliveryId, userCompaniesRepository.getSelectedCompany().id, parcelDto.reservationId!!, shouldReserve)
    when (result) {
        is Success -> {
            // Loading is dismissed only here; SITE_GRID_VIEW goes to the stack front with the new
            // delivery.
            loadingIndicator.dismiss()
            launchSetState(viewModelScope) {
                copy(
                    screenStack = prepend(DeliverStep.SITE_GRID_VIEW, screenStack),
                    delivery = result.value
                )
            }
        }
        is ServerError -> {
            when(result.code) {
                // These two server codes ask for location confirmation instead of a failure event.
                10092,
                10019 -> submitAction(DeliverAction.ConfirmLocationAction)
                else -> eventChannel.emit(LoadBoxesFailedEvent(result, "REQUEST_NEW_BOX_ERROR"))
            }
        }
        is Failure -> eventChannel.emit(LoadBoxesFailedEvent(result, "REQUEST_NEW_BOX_ERROR"))
    }
}
