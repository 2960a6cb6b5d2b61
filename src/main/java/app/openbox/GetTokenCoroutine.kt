/*
 * Fetches the box token and reports the outcome as events. It first resets the screen stack to a
 * single TOKEN_PLAYBACK step in Fetching state. It then queries the repository with the state's
 * boxId and the view model's keyId. A failed call or an empty token sends TokenLoadingFailed;
 * otherwise the state moves to Opening and PlayToken carries the token.
 */
package app.openbox

import result.Result
import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.getTokenEffect() {
    setStateSuspend {
        copy(
            screenStack = listOf(PendingStep.TOKEN_PLAYBACK),
            openingState = OpeningState.Fetching
        )
    }
    val boxId = stateFlow.value.boxId
    val result = boxesRepository.getFirmwareBoxes(boxId, keyId)
    when (result) {
        !is Result.Success -> eventChannel.send(TokenLoadingFailed(result.toErrorResult()))
        else -> {
            val boxToken = result.value as String
            if (boxToken.isEmpty()) {
                eventChannel.send(TokenLoadingFailed(Result.ErrorResult.Empty(null)))
            } else {
                setStateSuspend { copy(openingState = OpeningState.Opening) }
                // boxId is read again after the suspending calls, so the event uses the state
                // current at send time.
                val newBoxId = stateFlow.value.boxId
                eventChannel.send(PlayToken(newBoxId, token = boxToken))
            }
        }
    }
}
