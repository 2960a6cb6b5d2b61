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
import app.openbox.LaunchSetScanning
import app.openbox.OnAction
import app.openbox.OnBoxOpened
import app.openbox.OnCancel
import app.openbox.OnClose
import app.openbox.OnContactSupport
import app.openbox.OnDelayedOnAction
import app.openbox.OnGetToken
import app.openbox.OnLoadBoxes
import app.openbox.OnPermissionsResult
import app.openbox.OnReportProblem
import app.openbox.OnSetActionFlag
import app.openbox.OnShowOpeningError
import app.openbox.OnTryLater
import app.openbox.OpenBoxEvent
import app.openbox.OpenBoxViewState
import app.openbox.PendingStep
import app.openbox.SetActionFlagState
import app.repository.BoxesRepository
import app.repository.UserCompaniesRepository
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import data.result.SuccessResult
import device.isBluetoothEnabled
import device.isLocationServiceEnabled
import device.isPermissionsGranted
import flows.toFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.AppLogger
import me.direct4.business.navigation.open.OpenBoxArgs
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

class OpenBoxViewModel(
    savedStateHandle: SavedStateHandle,
    private val localSettings: LocalSettings,
    private val boxesRepository: BoxesRepository,
    private val userCompaniesRepository: UserCompaniesRepository,
    tracking: CompositeTracker,
    context: Context,
    private val d4meBluetoothRepository: BluetoothRepository,
) :
    BaseReduxViewModel<OpenBoxViewState, OpenBoxEvent>(
        state = OpenBoxViewState(
            pendingSteps = listOf(PendingStep.TOKEN_PLAYBACK),
            boxId = savedStateHandle.get<OpenBoxArgs>("args")!!.boxId,
            boxDto = savedStateHandle["boxDto"],
            company = null,
            stage = 1,
            openMethod = 2,
            locationServiceEnabled = isLocationServiceEnabled(context),
            bluetoothEnabled = isBluetoothEnabled(context),
            permissionsGranted = isPermissionsGranted(context),
        )
    ) {

    var enabled = false
    val keyId = savedStateHandle.get<OpenBoxArgs>("args")!!.doorIndex

    private val scanner = BluetoothLeScannerCompat.getScanner()

    init {
        viewModelScope.launch {
            val rcv = userCompaniesRepository.getSelectedCompanyFlow()
            collectAndSetState(rcv) { copy(company = it) }
        }
        viewModelScope.launch {
            launchSetState(viewModelScope, AppendTokenPlaybackState)
            // Loading boxes is started only after the token-playback step has been submitted.
            viewModelScope.launch {
                OnLoadBoxes(reducer = this@OpenBoxViewModel)
            }
        }
        d4meBluetoothRepository.connectedDevicesFlow.toFlow().onEach {
            if (it is SuccessResult) {
                // Only the first packet of each successful result is inspected; any others in the
                // same emission are ignored.
                val packet = it.data.first()
                AppLogger.d("Received: $packet")
                // Both a door status of 2 and an app state waiting for package confirmation count
                // as opened. The safe casts default to 0 or null, so other packet types never
                // match here.
                if (((packet as? DoorStatusPacket)?.doorStatus ?: 0) == 2
                    || (packet as? AppStatusPacket)?.state == AppStatusPacket.AppState.WAITING_TO_CONFIRM_PACKAGE
                ) {
                    // Goes through submitAction so a device-reported opening takes the same reduce
                    // path as a UI event.
                    submitAction(OpenBoxEvent.BoxOpened)
                } else if (packet is ErrorCodePacket && packet.errorCode != 0) {
                    // An error code of 0 means no error and is skipped. Codes outside the mapped
                    // set become SYSTEM_ERROR.
                    viewModelScope.launch {
                        OnShowOpeningError(
                            reducer = this@OpenBoxViewModel,
                            errorCode = when (packet.errorCode) {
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

    /**
     * Drops any open device connection when the screen's ViewModel is destroyed.
     */
    override fun onCleared() {
        d4meBluetoothRepository.disconnect()
        scanner.d(scanCallback)
    }

    private val scanCallback = object : ScanCallback() {
        // Callback when scan results are received
        override fun onBatchScanResults(results: List<ScanResult>) {
            // Empty batches are ignored. Otherwise only the first result's device is connected.
            if (results.isNotEmpty()) {
                scanner.d(this)
                d4meBluetoothRepository.connect(results.first().device)
            }
        }
    }

    override fun reduce(action: OpenBoxEvent) {
        when (action) {
            is OpenBoxEvent.OpenClicked -> {
                // With openMethod 2, a click does nothing until a token is present.
                if (stateFlow.value.openMethod == 2) {
                    if (stateFlow.value.token != null) {
                        viewModelScope.launch {
                            OnAction(reducer = this@OpenBoxViewModel)
                        }
                    }
                } else if (localSettings.shouldShowOpenBoxInstructions() && !action.showedInstructions) {
                    viewModelScope.launch {
                        OnDelayedOnAction(reducer = this@OpenBoxViewModel)
                    }
                } else {
                    viewModelScope.launch {
                        OnGetToken(reducer = this@OpenBoxViewModel)
                    }
                }
            }

            OpenBoxEvent.StartOpening -> {
                if (stateFlow.value.openMethod == 2) {
                    viewModelScope.launch {
                        OnAction(reducer = this@OpenBoxViewModel)
                    }
                } else {
                    viewModelScope.launch {
                        OnGetToken(reducer = this@OpenBoxViewModel)
                    }
                }
            }

            OpenBoxEvent.BoxOpened -> viewModelScope.launch { OnBoxOpened(reducer = this@OpenBoxViewModel) }
            OpenBoxEvent.TryLater -> viewModelScope.launch { OnTryLater(reducer = this@OpenBoxViewModel) }
            OpenBoxEvent.Close -> viewModelScope.launch { OnClose(reducer = this@OpenBoxViewModel) }

            is OpenBoxEvent.PermissionsResult -> withState(viewModelScope, OnPermissionsResult(reducer = this))
            OpenBoxEvent.ReportProblem -> viewModelScope.launch { OnReportProblem(reducer = this@OpenBoxViewModel) }
            OpenBoxEvent.ContactSupport -> viewModelScope.launch { OnContactSupport(reducer = this@OpenBoxViewModel) }
            // Resets state, then resubmits StartOpening, so the openMethod branch is evaluated
            // again on the fresh state.
            OpenBoxEvent.Retry -> {
                launchSetState(viewModelScope, LaunchResetState)
                submitAction(OpenBoxEvent.StartOpening)
            }


            // Each of these state changes is followed by OnSetActionFlag, so the action flag is
            // recomputed from the updated state.
            OpenBoxEvent.StartScanning -> {
                launchSetState(viewModelScope, LaunchSetScanning)
                withState(viewModelScope, OnSetActionFlag(reducer = this))
            }

            is OpenBoxEvent.BluetoothStateChanged -> {
                launchSetState(viewModelScope, LaunchSetInstructions(action))
                withState(viewModelScope, OnSetActionFlag(reducer = this))
            }

            is OpenBoxEvent.LocationServiceStateChanged -> {
                launchSetState(viewModelScope, SetActionFlagState(action))
                withState(viewModelScope, OnSetActionFlag(reducer = this))
            }

            OpenBoxEvent.Cancel -> viewModelScope.launch { OnCancel(reducer = this@OpenBoxViewModel) }
        }
    }
}
