/*
 * Confirms a finished update by marking the state as confirming, then scanning until the Bluetooth
 * repository reports a connection or the timeout ends. Scanning stops in both cases. On success it
 * emits the token event, waits again for a connection and sends a command. On failure it logs the
 * error and emits the progress effect.
 */
package app.boxupdate

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.AppLogger
import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun CheckCompletionStatusCoroutine(
        viewModel: UpdateBoxViewModel,
        isBluetoothOk: Boolean
) {
    viewModel.setStateSuspend {
        copy(
                updateState = UploadState.ConfirmingUpdate,
        )
    }
    viewModel.startScan()

    // The result is null if no true value arrives in time; the limit is 40 seconds when Bluetooth
    // is fine and 10 otherwise.
    val connected = withTimeoutOrNull(
            timeout = if (isBluetoothOk) { 40.seconds } else { 10.seconds }
    ) {
        viewModel.bluetoothRepository.connectionState
                .filter { connected: Boolean -> connected }
                .first()
    }
    viewModel.stopScan()

    if (connected == true) {
        viewModel.events.emit(TokenLoadedEvent)

        withTimeoutOrNull(10.seconds) { viewModel.bluetoothRepository.connectionState
                .filter { status: Boolean -> status }.first() }

        viewModel.bluetoothRepository.sendCommand("S")
        return
    } else {
        AppLogger.log("Check completion status failed")
        viewModel.events.emit(ShowProgressEffect)
    }
}
