/*
 * Switches the box into firmware update mode. It waits up to 30 seconds for a seed from the
 * Bluetooth repository, fetches a maintenance token in normal format and sends it over UART as a
 * TokenReq. It then stops the Bluetooth service and starts a new scan. If no seed arrives, it
 * navigates back; if the token fetch fails, it resets the state to Idle and emits an error event.
 */
package app.boxupdate

import android.content.Intent
import app.bluetooth.await
import bluetooth.data.TokenReq
import result.Result
import token.TokenFormat
import token.TokenType
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import me.direct4.business.sites.update.UpdateBoxViewModel

internal suspend fun UpdateBoxViewModel.startFWUpdateModeWithMaintenanceToken() {
    setStateSuspend { copy(listOf(UpdateStep.UPDATE)) }

    // Wait up to 30 seconds for the box to report its seed
    val managementBox = withTimeoutOrNull(30.seconds) {
        bluetoothRepository.seedFlow.filterNotNull().first()
    }

    if (managementBox == null) {
        eventChannel.send(NavigateBackEffect)
        return
    } else {
        setStateSuspend { copy(updateState = UploadState.LoadingToken) }
    }

    val resultToken =
        boxesRepository.getManagementBoxToken(boxId, TokenType.MAINTENANCE, TokenFormat.NORMAL)

    when {
        resultToken !is Result.Success -> {
            setStateSuspend { copy(updateState = UploadState.Idle) }
            eventChannel.send(TokenLoadingFailed(resultToken.toErrorResult()))
            return
        }

        // An empty token ends the function silently, leaving the state at LoadingToken and sending
        // no event.
        resultToken.value.isEmpty() -> return
    }
    setStateSuspend { copy(updateState = UploadState.StartingUpdateMode) }

    val cmd = TokenReq((resultToken as Result.Success).value)
    val serializedRequest = cmd.serialize()
    // With no UART manager the send is skipped, but the service is still stopped and scanning
    // restarts.
    bluetoothRepository.uartManager?.send(serializedRequest)?.await()
    delay(1.seconds)
    bluetoothRepository.context
        .stopService(Intent(bluetoothRepository.context, bluetoothRepository.serviceClass))
    delay(1.seconds)
    startScan()
}
