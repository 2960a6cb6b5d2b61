/*
 * Builds a create-delivery request from both form steps of the view state and sends it through the
 * view model's deliveries repository. It reports the outcome as a one-shot event on model.events.
 * The stepTwo loading flag is set before the request is built and cleared after the event is sent,
 * so progress shows for the whole round trip.
 */
package obvaZa.stepOne

import result.Result
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel
import me.direct4.data.main.model.request.CreateDeliveryRequest
import me.direct4.data.main.model.request.ReservationInfo
import me.direct4.data.main.model.response.DeliveryDto
import me.direct4.data.main.model.response.DeliveryUserDto
import me.direct4.data.main.model.response.EBoxModelType

suspend fun createDeliveryCoroutine(
    model: ObvaZaViewModel,
    viewState: ObvaZaViewState
) {
    model.setState(SetLoadingTrue)
    val stepOne = viewState.stepOne
    val stepTwo = viewState.stepTwo
    val selectedBoxModel = stepTwo.selectedBoxType
    // A missing box type falls back to NOT_SPECIFIED, so the reservation always carries a model
    // value.
    val modelType = selectedBoxModel?.modelType ?: EBoxModelType.NOT_SPECIFIED
    val reservationInfo = ReservationInfo(
        boxModel = modelType,
        boxSize = stepTwo.selectedBoxSize
    )
    val parcelSender = stepOne.parcelSender
    // The sender is wrapped only when one was entered; otherwise the request carries null.
    val senderDto = if (parcelSender != null) DeliveryUserDto(parcelSender) else null
    val request = CreateDeliveryRequest(
        companyId = viewState.companyId,
        locationId = stepTwo.location?.id,
        deliveryContent = stepOne.deliveryContent,
        userToUsername = stepOne.recipientMsisdn,
        courierMSISDN = stepTwo.assigneeMsisdn,
        reservation = reservationInfo,
        // A reservation is requested only when no assignee is given
        assignDeliveryToDefaultUser = stepTwo.assigneeMsisdn == null,
        deliveryUserSender = senderDto
    )
    // The drop-off flag chooses the repository call (createDelivery posts to the drop-off path);
    // both calls take the same request.
    val deliveryResult: Result<DeliveryDto> = if (stepTwo.dropOff) {
        model.deliveriesRepository.createDelivery(request)
    } else {
        model.deliveriesRepository.createAnticipatedDelivery(request)
    }
    // On success the entered delivery content is reused as the tracking number, and the id comes
    // from the returned DeliveryDto.
    if (deliveryResult is Result.Success) {
        model.events.send(
            OpenParcelDetails(
                deliveryTrackingNumber = stepOne.deliveryContent,
                deliveryId = deliveryResult.data.id,
                siteId = viewState.stepTwo.location!!.id
            )
        )
    } else {
        // Any non-success result that is not an ErrorResult is reported as Unknown with no cause.
        model.events.send(
            ShowCreateRequestError(
                errorResult = deliveryResult as? Result.ErrorResult
                    ?: Result.ErrorResult.Unknown(null as Throwable?)
            )
        )
    }
    // Reached on both branches, but only after the event has been sent.
    model.setState(SetLoadingFalse)
}
