/*
 * Fetches a maintenance token in HF_WAVGZIP format, hands it to the UI in a PlayToken event and
 * then starts scanning.
 */
package app.boxupdate

import result.Result
import token.TokenFormat
import token.TokenType
import me.direct4.business.sites.update.UpdateBoxViewModel

internal suspend fun UpdateBoxViewModel.getVoiceToken() {
    setStateSuspend { copy(listOf(UpdateStep.UPDATE), updateState = UploadState.LoadingToken) }
    val resultToken = boxesRepository.getManagementBoxToken(boxId, TokenType.MAINTENANCE, TokenFormat.HF_WAVGZIP)
    // On failure the state stays at LoadingToken; only the error event is sent.
    if (resultToken !is Result.Success) return eventChannel.send(TokenLoadingFailed(resultToken.toErrorResult()))
    val token = resultToken.value
    // An empty token is reported as an Empty error rather than being silently ignored.
    if (token.isEmpty()) return eventChannel.send(TokenLoadingFailed(Result.ErrorResult.Empty(null)))
    setStateSuspend { copy(updateState = UploadState.StartingBluetoothMode) }

    eventChannel.send(PlayToken(boxId, token))
    startScan()
}
