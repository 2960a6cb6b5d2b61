/*
 * Asks the server to open the box for the current delivery and selected company, then reports the
 * outcome only through state and events: PlayToken with the token, or TokenLoadingFailed.
 */
package parcel.deliver.state

import result.Result
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

/**
 * Voice-token path. openingState is 2 while the request runs. It becomes 3, with the completion error cleared,
 * once a non-empty token arrives.
 */
internal suspend fun DeliverParcelViewModel.TokenFetch() {
    setStateSuspend {
        copy(
            screenStack = listOf(DeliverStep.TOKEN_PLAYBACK),
            openMethod = VoiceMode.VOICE_TOKEN,
            openingState = 2,
        )
    }
    val result = deliveriesRepository.openBox(
        deliveryId = stateFlow.value.delivery.deliveryId,
        companyId = userCompaniesRepository.getSelectedCompany().id,
    )
    if (result is Result.Success) {
        val token = result.value.token
        // A success with an empty token is reported as NoToken, not as the result's own error, and
        // openingState stays at 2.
        if (token.isNotEmpty()) {
            setStateSuspend {
                copy(
                    openingState = 3,
                    completeDeliveryError = null,
                )
            }
            events.send(
                PlayToken(
                    delivery = stateFlow.value.delivery,
                    token = token,
                )
            )
        } else {
            events.send(
                TokenLoadingFailed(
                    Result.ErrorResult.NoToken()
                )
            )
        }
    } else {
        // On failure openingState also stays at 2; only the event carries the error.
        events.send(TokenLoadingFailed(result.toErrorResult()))
    }
}
