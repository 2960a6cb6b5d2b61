/*
 * Runs the Bluetooth part of opening a box: it shows the token playback step, starts a scan if
 * none is running, and waits up to 10 seconds for a seed from the repository, then stops the scan.
 * If the box reports the IDLE app state within 5 seconds, it fetches token data from the boxes
 * repository with that seed and sends it to the box over UART as a TokenReq. Progress is written
 * into openingState, and a missing seed or a failed fetch is reported through eventChannel. The
 * view model's enabled flag is the shared state that marks a running scan.
 */
package app.openbox

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.viewModelScope
import app.bluetooth.await
import bluetooth.data.AppStatusPacket
import bluetooth.data.TokenReq
import result.Result
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import me.direct4.business.sites.open.OpenBoxViewModel
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings

internal suspend fun fetchBluetoothToken(viewModel: OpenBoxViewModel){
    // Replaces the whole back stack, so the playback step becomes the only screen.
    viewModel.setStateSuspend {
        copy(screenStack = listOf(PendingStep.TOKEN_PLAYBACK))
    }
    // Start scanning only if no scan is running yet
    if(!viewModel.enabled) {
        // Scanning by address needs location, permissions and Bluetooth all on and a known
        // terminal MAC; otherwise StartBTScanningAction is launched instead.
        if (!viewModel.stateFlow.value.needsUserAction && !viewModel.stateFlow.value.deviceAddress.isNullOrEmpty()){
            // Set before the scan starts, so a later call skips this whole block.
            viewModel.enabled = true
            viewModel.viewModelScope.launch {
                viewModel.StartBTScanningDelayAction()
            }
            with(viewModel){
                val address = stateFlow.value.deviceAddress
                // A malformed MAC throws IllegalArgumentException out of this suspend function.
                if (address != null && !BluetoothAdapter.checkBluetoothAddress(address)) {
                    throw IllegalArgumentException("invalid device address $address")
                }
                val settings = ScanSettings.Builder()
                settings.setLegacy(false)
                settings.setScanMode(2)
                settings.setReportDelay(100L)
                settings.setUseHardwareBatchingIfSupported(false)
                // Scan only for the box's own address
                scanner.startScan(
                    listOf(
                        ScanFilter.Builder().setDeviceAddress(address).build()
                    ), settings.build(), scanCallback)
            }

        } else {
            viewModel.viewModelScope.launch {
                viewModel.StartBTScanningAction()
            }
        }
    }
    // Waits for the first non-null seed; after 10 seconds the result is null.
    val seed = withTimeoutOrNull(10.seconds) {
        viewModel.d4meBluetoothRepository.seedFlow.filterNotNull().first()
    }
    if (seed == null) {
        // No seed arrived in time, so the screen is told to go idle and nothing more runs.
        viewModel.eventChannel.send(OpenBoxIdle)
        return
    }
    // The seed has arrived, so scanning can stop
    viewModel.enabled = false
    with(viewModel){
        scanner.stopScan(scanCallback)
    }
    val appState = withTimeoutOrNull(5.seconds) {
        viewModel.d4meBluetoothRepository.stateFlow.filterNotNull().first()
    }
    // A timeout yields null, which also fails this check and ends the flow without an event.
    if (appState != AppStatusPacket.AppState.IDLE) {
        return
    }
    viewModel.setStateSuspend {
        copy(openingState = OpeningState.Fetching)
    }
    val fetchResult = viewModel.boxesRepository.getBoxes(
        boxId = viewModel.stateFlow.value.boxId,
        keyId = viewModel.keyId,
        seed = seed
    )
    // Any non-success result resets openingState to Idle before the failure event is sent.
    if (fetchResult !is Result.Success) {
        viewModel.setStateSuspend {
            copy(openingState = OpeningState.Idle)
        }
        viewModel.eventChannel.send(TokenLoadingFailed(fetchResult.toErrorResult()))
        return
    }
    if (fetchResult.value.isEmpty()) {
        return
    }
    viewModel.setStateSuspend {
        copy(openingState = OpeningState.Opening)
    }
    // uartManager may be null; then nothing is sent and await is skipped.
    viewModel.d4meBluetoothRepository.uartManager?.send(
        TokenReq(fetchResult.value).serialize()
    )?.await()
}
