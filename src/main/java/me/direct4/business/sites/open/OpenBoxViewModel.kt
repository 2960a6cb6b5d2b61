/*
 * Runs the box-opening screen. Its state is seeded from navigation arguments and one-time device
 * checks, and each event passed to submitAction is dispatched in reduce to a state update or a
 * launched effect. In init it mirrors the selected company into state, adds the token playback
 * step, loads the site's boxes and listens to the Bluetooth repository's device flow, turning
 * status packets into BoxOpened or an opening error. The scan callback connects to the first
 * device it reports, and onCleared disconnects and stops the scan.
 */
package me.direct4.business.sites.open

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.CompositeTracker
import app.bluetooth.BluetoothRepository
import app.data.local.LocalSettings
import app.hilt.base2.BaseReduxViewModel
import app.locker.ErrorCode
import app.openbox.AppendTokenPlaybackState
import app.openbox.LaunchResetState
import app.openbox.LaunchSetInstructions
import app.openbox.OpenBoxEvent
import app.openbox.OpenBoxReady
import app.openbox.OpenBoxViewEvent
import app.openbox.OpenBoxViewState
import app.openbox.OpenBoxViewStateObserver
import app.openbox.OpenMethod
import app.openbox.OpeningState
import app.openbox.PendingStep
import app.openbox.SetActionFlagState
import app.openbox.ShowOpeningErrorAction
import app.openbox.TryLaterAction
import app.openbox.ViewStateObserver
import app.openbox.delayedOnActionEffect
import app.openbox.fetchBluetoothToken
import app.openbox.getTokenEffect
import app.openbox.loadBoxesForSiteEffect
import app.openbox.onAction11Effect
import app.openbox.onAction2Effect
import app.openbox.onAction3Effect
import app.openbox.onAction4Effect
import app.repository.BoxesRepository
import app.repository.UserCompaniesRepository
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import data.result.SuccessResult
import device.isBluetoothEnabled
import device.isLocationEnabled as isLocationServiceEnabled
import device.hasBluetoothPermissions as isPermissionsGranted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.AppLogger
import me.direct4.business.navigation.open.OpenBoxArgs
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Construction throws if SavedStateHandle lacks "args", because of the !! here and in keyId.
 * Bluetooth, location and permission flags are read once here and are only changed later by
 * events.
 */
class OpenBoxViewModel(
    savedStateHandle: SavedStateHandle,
    private val localSettings: LocalSettings,
    val boxesRepository: BoxesRepository,
    private val userCompaniesRepository: UserCompaniesRepository,
    tracking: CompositeTracker,
    context: Context,
    val d4meBluetoothRepository: BluetoothRepository,
) :
    BaseReduxViewModel<OpenBoxViewState, OpenBoxEvent, OpenBoxViewEvent>(
        OpenBoxViewState(
            screenStack = listOf(PendingStep.TOKEN_PLAYBACK),
            boxId = savedStateHandle.get<OpenBoxArgs>("args")!!.boxId,
            box = savedStateHandle["boxDto"],
            company = null,
            openingState = OpeningState.Idle,
            openMethod = OpenMethod.BLUETOOTH,
            locationServiceEnabled = isLocationServiceEnabled(context),
            bluetoothEnabled = isBluetoothEnabled(context),
            permissionsGranted = isPermissionsGranted(context),
        )
    ) {

    var enabled = false
    /**
     * Read from the same navigation arguments as boxId, so it needs "args" as well.
     */
    val keyId = savedStateHandle.get<OpenBoxArgs>("args")!!.doorIndex

    /**
     * The scan callback and onCleared use this one scanner instance, so stopScan is called on the
     * scanner that was handed the callback.
     */
    val scanner = BluetoothLeScannerCompat.getScanner()

    init {
        viewModelScope.launch {
            val rcv = userCompaniesRepository.getSelectedCompanyFlow()
            // Runs for the life of viewModelScope and copies every emitted company into state.
            collectAndSetState(rcv) { copy(company = it) }
        }
        viewModelScope.launch {
            launchSetState(viewModelScope, AppendTokenPlaybackState)
            viewModelScope.launch {
                // Started in a child coroutine after launchSetState returns, so loading boxes does
                // not wait for the playback step to be added.
                loadBoxesForSiteEffect()
            }
        }
        d4meBluetoothRepository.connectedDevicesFlow.onEach {
            if (it is SuccessResult) {
                // Only the first packet of a successful result is checked. An empty list yields
                // null, which matches neither branch and is ignored.
                val packet = it.data.firstOrNull()
                AppLogger.d("Received: $packet")
                // A non-door packet falls back to 0 here, so only a DoorStatusPacket with
                // doorStatus 2 passes this test. For example, doorStatus 1 fails it and moves on
                // to the error check.
                if (((packet as? DoorStatusPacket)?.doorStatus ?: 0) == 2
                    || (packet as? AppStatusPacket)?.state == AppStatusPacket.AppState.WAITING_TO_CONFIRM_PACKAGE
                ) {
                    submitAction(OpenBoxEvent.BoxOpened)
                } else if (packet is ErrorCodePacket && packet.errorCode != 0) {
                    viewModelScope.launch {
                        // Codes 1 to 4 and 10 map to specific errors. Any other code, such as 5,
                        // becomes SYSTEM_ERROR.
                        ShowOpeningErrorAction(
                            openingError = when (packet.errorCode) {
                                1 -> ErrorCode.E1_WRONG_SPACE
                                2 -> ErrorCode.E2_KEY_ALREADY_USED
                                3 -> ErrorCode.E3_CANT_OPEN_SPACE
                                4 -> ErrorCode.E4_KEY_EXPIRED
                                10 -> ErrorCode.E10_EMPTY_BATTERIES
                                else -> ErrorCode.SYSTEM_ERROR
                            }
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        d4meBluetoothRepository.disconnect()
        // scanCallback is declared below, but it is initialized during construction, before
        // onCleared can run.
        scanner.stopScan(scanCallback)
    }

    val scanCallback = object : ScanCallback() {
        // Callback when scan results are received
        override fun onBatchScanResults(results: List<ScanResult>) {
            if (results.isNotEmpty()) {
                // Scanning stops before connecting, so a later batch cannot start a second
                // connection.
                scanner.stopScan(this)
                d4meBluetoothRepository.connect(results.first().device)
            }
        }
    }

    override fun reduce(action: OpenBoxEvent) {
        when (action) {
            is OpenBoxEvent.OpenSpace -> {
                // Over Bluetooth the token goes to the box once the box is known.
                if (stateFlow.value.openMethod == OpenMethod.BLUETOOTH) {
                    // If the box has not loaded yet, the event is dropped rather than queued.
                    if (stateFlow.value.box != null) {
                        viewModelScope.launch {
                            fetchBluetoothToken(this@OpenBoxViewModel)
                        }
                    }
                } else if (localSettings.showOpenBoxInstructions() && !action.showedInstructions) {
                    viewModelScope.launch {
                        delayedOnActionEffect()
                    }
                } else {
                    viewModelScope.launch {
                        getTokenEffect()
                    }
                }
            }

            OpenBoxEvent.Retry -> {
                // Unlike OpenSpace, a retry skips both the box check and the instructions.
                if (stateFlow.value.openMethod == OpenMethod.BLUETOOTH) {
                    viewModelScope.launch {
                        fetchBluetoothToken(this@OpenBoxViewModel)
                    }
                } else {
                    viewModelScope.launch {
                        getTokenEffect()
                    }
                }
            }

            OpenBoxEvent.BoxOpened -> viewModelScope.launch { onAction2Effect() }
            OpenBoxEvent.TryLaterClicked -> viewModelScope.launch { TryLaterAction() }
            OpenBoxEvent.ConfirmExit -> viewModelScope.launch { onAction4Effect() }

            OpenBoxEvent.PermissionsGranted -> {
                launchSetState(viewModelScope) { copy(permissionsGranted = true) }
                // Permissions are checked again after the flag is set.
                withState(viewModelScope, ViewStateObserver(this))
            }
            // A back press leaves the permissions step first; on the last step it asks to exit.
            OpenBoxEvent.BackPressed -> withState(viewModelScope, OpenBoxViewStateObserver(this))
            // OpenBoxReady goes out as a one-off event rather than a state change.
            OpenBoxEvent.Exit -> viewModelScope.launch { events.send(OpenBoxReady) }
            OpenBoxEvent.ContactSupport -> viewModelScope.launch { onAction11Effect() }
            // Resets only openingState and leaves the screen stack as it is.
            OpenBoxEvent.PlaybackStopped -> launchSetState(viewModelScope) { copy(openingState = OpeningState.Idle) }
            // Switches to the voice token, then opens again on the fresh state.
            OpenBoxEvent.OpeningErrorAlternative -> {
                launchSetState(viewModelScope, LaunchResetState)
                // Retry picks its open method from the state at the time it is reduced.
                submitAction(OpenBoxEvent.Retry)
            }

            // Each of these state changes is followed by the permissions check, so the
            // permissions step follows the updated state.
            is OpenBoxEvent.BluetoothStateChanged -> {
                launchSetState(viewModelScope, LaunchSetInstructions(action))
                withState(viewModelScope, ViewStateObserver(this))
            }

            is OpenBoxEvent.LocationServiceStateChanged -> {
                launchSetState(viewModelScope, SetActionFlagState(action))
                withState(viewModelScope, ViewStateObserver(this))
            }

            // Cancel is handled entirely by onAction3Effect.
            OpenBoxEvent.Cancel -> viewModelScope.launch { onAction3Effect() }
        }
    }
}
