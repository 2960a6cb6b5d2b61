/*
 * Sends the effective reservation time to the repository, with processingRequest set during the
 * call. It then emits DismissDatePicker on success or ShowRequestError on an error, and nothing
 * for other results.
 */
package syverel

import result.Result
import me.direct4.business.parcel.reservationtime.SyveRelViewModel

suspend fun SyveRelViewModel.updateReservationTimeCoroutine() {
    setStateSuspend(StartProcessingBlock)
    // Read after the start reducer, so the request uses the latest state.
    val state = stateFlow.value
    val result = deliveriesRepository.updateReservationTime(
        deliveryId = state.delivery.deliveryId,
        companyId = state.companyId,
        reservationId = state.delivery.reservationId!!,
        reservationTime = state.effectiveReservationTime
    )
    setStateSuspend(StopProcessingBlock)
    when (result) {
        is Result.Success -> eventChannel.send(DismissDatePicker)
        is Result.ErrorResult -> eventChannel.send(ShowRequestError(result))
        else -> {}
    }
}
