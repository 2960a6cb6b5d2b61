package assign.accept.state

import result.Result
import me.direct4.business.parcel.assign.accept.AcceptParcelViewModel

suspend fun AcceptParcelViewModel.assignDelivery() {
    // Set before the request so the view shows progress while it runs.
    setStateSuspend { copy(processingRequest = true) }
    // Needs a stored access token; the `!!` throws before any request if it is null.
    val result = deliveriesRepository.assignDeliveries(
        stateFlow.value.companyId,
        stateFlow.value.parcels,
        userSession.tokenStorage.accessToken!!
    )
    when (result) {
        is Result.Success -> events.send(Dismiss)
        is Result.ErrorResult -> events.send(ShowRequestError(result))
    }
    // Cleared after either outcome, once its event has been sent.
    setStateSuspend { copy(processingRequest = false) }
}
