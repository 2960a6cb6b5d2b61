/*
 * Finishes a firmware step on UpdateBoxViewModel. After the last firmware type, it disconnects
 * Bluetooth, reports success to the box repository and shows the success screen. If more types
 * remain, it drops the finished type and restarts update mode over Bluetooth.
 */
package app.boxupdate

import androidx.lifecycle.viewModelScope
import result.Result
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import me.direct4.business.sites.update.UpdateBoxViewModel

internal object ConfirmUpdateCompletedCoroutine {

    suspend fun UpdateBoxViewModel.confirmUpdateCompleted() {

        // An empty list also takes this branch, so zero or one remaining type counts as finished.
        if (state.value.fwTypes.size <= 1) {
            bluetoothRepository.disconnect()

            val updateResult = boxesRepository.updateBoxStatus(
                boxId = boxId,
                locationId = state.value.let { it.box!!.locationId },
                firmwareId = state.value.boxUpdate!!.firmwareId,
                isSuccessful = true
            )
            // Sent whether or not the status update succeeded.
            eventChannel.send(ReloadEvent)

            if (updateResult is Result.Success) {
                launchSetState(
                    viewModelScope,
                    { copy(screenStack = listOf(UpdateStep.SUCCESSFUL)) }
                )
            } else {
                eventChannel.send(ShowProgressEffect)
            }
        } else {
            // More firmware types pending: drop the finished one and restart update mode
            setState { copy(fwTypes = fwTypes.drop(1)) }

            viewModelScope.launch {
                setState { copy(updateState = UploadState.StartingUpdateMode) }

                // Waits up to ten seconds for connectionState to emit true; on timeout the block
                // yields null, takeIf fails and the coroutine returns before sending anything.
                withTimeoutOrNull(10.seconds) {
                    bluetoothRepository.connectionState.filter { it }.first()
                }.takeIf { it == true } ?: return@launch

                eventChannel.send(TokenLoadedEvent)

                // The result of this second wait is not checked, so "S" is sent even after a
                // timeout.
                withTimeoutOrNull(10.seconds) {
                    bluetoothRepository.connectionState.filter { it }.first()
                }

                bluetoothRepository.sendCommand("S")
            }
        }
    }
}
