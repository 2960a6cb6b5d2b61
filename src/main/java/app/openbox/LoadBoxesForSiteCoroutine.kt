/*
 * Resolves the box to open, preferring the box already in state over a repository lookup by boxId.
 * A failed lookup sends BoxesLoadFailed. If the box reports BLE, Bluetooth is chosen, and a
 * permission step comes first when the state needs user action. Otherwise the stack becomes the
 * token-playback step and an OpenSpace action is submitted.
 */
package app.openbox

import result.Result
import me.direct4.business.sites.open.OpenBoxViewModel
import me.direct4.data.main.model.response.BoxDto

internal suspend fun OpenBoxViewModel.loadBoxesForSiteEffect() {
    val cached = stateFlow.value.box
    val boxResult = if (cached != null) {
        // Wrapping the cached box in Success lets both paths share the result handling below.
        Result.Success(cached, null)
    } else {
        val boxId = stateFlow.value.boxId
        boxesRepository.getBox(boxId)
    }
    when (boxResult) {
        !is Result.Success -> eventChannel.send(BoxesLoadFailed(boxResult.toErrorResult()))
        else -> {
            val box = boxResult.value as BoxDto
            // Bluetooth only when the box reports BLE; otherwise the voice token.
            val openMethod = if (box.bleAvailable) OpenMethod.BLUETOOTH else OpenMethod.VOICE_TOKEN
            val nextStep = if (openMethod == OpenMethod.BLUETOOTH && stateFlow.value.needsUserAction) {
                PendingStep.GRANT_BLUETOOTH_PERMISSIONS
            } else {
                PendingStep.TOKEN_PLAYBACK
            }
            setStateSuspend {
                copy(
                    screenStack = listOf(nextStep),
                    box = box,
                    openMethod = openMethod
                )
            }
            if (nextStep == PendingStep.TOKEN_PLAYBACK) {
                submitAction(OpenBoxEvent.OpenSpace(showedInstructions = false))
            }
        }
    }
}
