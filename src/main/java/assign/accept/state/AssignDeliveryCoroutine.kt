package assign.accept.state

import result.Result
import me.direct4.business.parcel.assign.accept.AcceptParcelViewModel

suspend fun AcceptParcelViewModel.assignDelivery() {
    // Set before the request so the view shows progress while it runs.
    setStateSuspend { copy(processingRequest = true) }
    // Accepting assigns the parcels to the signed-in user, by the MSISDN stored at sign-in; the
    // `!!` throws before any request if it is missing.
    val result = deliveriesRepository.assignDeliveries(
        stateFlow.value.companyId,
        stateFlow.value.parcels,
        userRepository.localSettings.userMsisdn()!!
    )
    when (result) {
        is Result.Success -> events.send(Dismiss)
        is Result.ErrorResult -> events.send(ShowRequestError(result))
        else -> {}
    }
    // Cleared after either outcome, once its event has been sent.
    setStateSuspend { copy(processingRequest = false) }
}
