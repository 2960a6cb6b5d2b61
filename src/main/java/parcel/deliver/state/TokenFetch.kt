package parcel.deliver.state

import result.Result
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

/**
 * Voice-token path. Progress is 2 while the request runs. It becomes 3, with the error cleared,
 * once a non-empty token arrives.
 */
internal suspend fun DeliverParcelViewModel.TokenFetch() {
    setStateSuspend {
        it.copy(
            step = listOf(DeliverStep.TOKEN_PLAYBACK),
            openMethod = OpenMethod.VOICE_TOKEN,
            deliveryProgress = 2,
        )
    }
    val result = deliveriesRepository.openBox(
        deliveryId = stateFlow.value.delivery.deliveryId,
        companyId = userCompaniesRepository.getSelectedCompany().id,
    )
    if (result is Result.Success) {
        val token = result.value.token
        if (token.isNotEmpty()) {
            setStateSuspend {
                it.copy(
                    deliveryProgress = 3,
                    error = null,
                )
            }
            events.send(
                PlayToken(
                    delivery = stateFlow.value.delivery,
                    token = token,
                )
            )
        } else {
            // A successful response with an empty token is reported as NoToken instead of being
            // played.
            events.send(
                DeliverEvent.TokenFailure(
                    error = Result.ErrorResult.NoToken()
                )
            )
        }
    } else {
        events.send(DeliverEvent.TokenFailure(error = result.error()))
    }
}
