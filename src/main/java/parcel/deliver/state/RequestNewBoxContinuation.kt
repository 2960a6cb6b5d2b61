package parcel.deliver.state

import androidx.lifecycle.viewModelScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto
import result.Result.ErrorResult as Failure
import result.Result.ErrorResult.ServerError
import result.Result.Success

internal suspend fun DeliverParcelViewModel.requestNewBoxContinuation(parcelDto: BaseDeliveryDto, shouldReserve : Boolean) {
    // reservationId!! throws when the delivery has no reservation, before any request.
    val result = deliveriesRepository.requestNewBox(parcelDto.deliveryId, userCompaniesRepository.getSelectedCompany().id, parcelDto.reservationId!!, shouldReserve)
    when (result) {
        is Success -> {
            // The next opening has to reach the new box, however soon it is tapped: the old link
            // is dropped and its seed forgotten before the grid comes back, and the screen counts
            // as not connected, so that opening scans for the new box.
            stopBTScanning()
            d4meBluetoothRepository.disconnect().join()
            // SITE_GRID_VIEW goes on top of the stack with the new delivery.
            launchSetState(viewModelScope) {
                copy(
                    connectionState = 1,
                    screenStack = screenStack + DeliverStep.SITE_GRID_VIEW,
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
        else -> Unit
    }
}
