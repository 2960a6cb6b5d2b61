package me.direct4.business.sites.update

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import bluetooth.D4meBluetoothRepository
import app.repository.BoxesRepository
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.AppLogger
import me.direct4.business.R
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationDto
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import packets.BoxPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.StatusReq
import data.result.SuccessResult
import scanning.DeviceScanCallback
import scanning.DeviceScanResult
import app.data.local.LocalSettings
import app.analytics.CompositeTracker
import updatebox.BoxUpdateEvent
import app.boxupdate.ClearErrorReducer
import app.boxupdate.ClearLoadingReducer
import app.boxupdate.ClearProgressReducer
import app.boxupdate.FirmwareType
import updatebox.InitUpdateReducer
import app.boxupdate.LaunchSetStateDefault
import updatebox.LocationModelTypeEvent
import app.boxupdate.NavigateBackEffect
import app.boxupdate.ResetUploadStateReducer
import app.boxupdate.SetBluetoothEnabledReducer
import updatebox.SetBoxesEvent
import app.boxupdate.SetIdleUpdateStateReducer
import app.boxupdate.SetLocationServiceReducer
import app.boxupdate.SetPermissionsGrantedReducer
import app.boxupdate.UpdateBoxViewState
import app.boxupdate.UpdateStep
import app.boxupdate.UploadProgressReducer
import utils.areAllPermissionsGranted
import utils.isBluetoothEnabled
import utils.isGpsEnabled
import version.Version

/**
 * Runs a box firmware update: it scans for the box, switches it into DFU mode, runs DfuService,
 * then rescans to check the result. "boxId" and "locationDto" must be in the saved state, or
 * construction throws.
 */
class UpdateBoxViewModel(
    savedStateHandle: SavedStateHandle,
    private val localSettings: LocalSettings,
    private val boxesRepository: BoxesRepository,
    tracking: CompositeTracker,
    private val context: Context,
    private val d4meBluetoothRepository: D4meBluetoothRepository
) : BaseReduxViewModel<UpdateBoxViewState, BoxUpdateEvent>(
    UpdateBoxViewState(
        screenStack = listOf(UpdateStep.DESCRIPTION),
        box = savedStateHandle.get<BoxDto>("boxDto"),
        location = savedStateHandle.get<LocationDto>("locationDto")!!,
        updateState = LocationModelTypeEvent.Idle,
        showSpaceInfo = false,
        setMaintenanceModeMethod = 2,
        bluetoothEnabled = context.isBluetoothEnabled(),
        permissionsGrantedCached = context.areAllPermissionsGranted(),
        needsSetup = context.isGpsEnabled(),
        fwTypes = listOf(FirmwareType.STM),
        uploadProgress = null,
    )
) {
    /**
     * Stops a second scan from starting with the same callback. Only stopScan clears it.
     */
    private var scanStarted = false

    private val boxId = savedStateHandle.get<Int>("boxId")!!

    private val location = savedStateHandle.get<LocationDto>("locationDto")!!

    private val bleScanner = BluetoothLeScannerCompat.getScanner()

    init {
        viewModelScope.launch {
            launchSetState(viewModelScope, InitUpdateReducer)
            viewModelScope.launch { effects.emit(SetBoxesEvent.CheckForUpdate) }
        }
        // Only the first packet of each successful message is read. A nonzero error code raises a
        // Bluetooth error. A StatusReq is routed by update state: while entering DFU it is
        // forwarded, and while verifying a status of 0 means success and any other value means
        // failure. Status packets in other states are dropped.
        d4meBluetoothRepository.messages.receiveAsFlow().onEach {
            if (it is SuccessResult) {
                val response = (it.data as List<BoxPacket>).firstOrNull()
                AppLogger.debug("Received: $response")
                if (response is ErrorCodePacket && response.errorCode != 0) {
                    viewModelScope.launch { effects.emit(SetBoxesEvent.ShowBluetoothError) }
                } else if (response is StatusReq) {
                    when (state.value.updateState) {
                        LocationModelTypeEvent.EnteringDfu -> viewModelScope.launch {
                            effects.emit(SetBoxesEvent.DfuStatusReceived(response))
                        }
                        LocationModelTypeEvent.Verifying -> {
                            if (response.status != 0) {
                                AppLogger.error("Update failed")
                                viewModelScope.launch { effects.emit(SetBoxesEvent.UpdateFailed) }
                            } else {
                                viewModelScope.launch { effects.emit(SetBoxesEvent.UpdateFinished) }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Results arrive in batches because of the report delay set in startScan. Only the first
     * device of each batch is checked, and empty batches are ignored.
     */
    private val scanCallback = object : DeviceScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResults(results: List<DeviceScanResult>) {
            if (results.isEmpty()) return
            val name = results[0].device.name
            when (state.value.updateState) {
                // After the update the box is expected back under its regular name
                LocationModelTypeEvent.Verifying -> {
                    if (name == state.value.boxDeviceName) {
                        d4meBluetoothRepository.connect(results[0].device)
                        stopScan(this@UpdateBoxViewModel)
                    }
                }
                // Scanning stops in both branches. A box already advertising its DFU name goes
                // straight to DFU. Any other box is connected and asked to enter DFU mode.
                LocationModelTypeEvent.Connecting, LocationModelTypeEvent.Reconnecting -> {
                    stopScan(this@UpdateBoxViewModel)
                    if (name == state.value.dfuDeviceName) {
                        startDfu(this@UpdateBoxViewModel)
                    } else {
                        d4meBluetoothRepository.connect(results[0].device)
                        viewModelScope.launch { effects.emit(SetBoxesEvent.StartDfuMode) }
                    }
                }
                // Scanning keeps running until the box reappears under its DFU name. Results under
                // other names are ignored.
                LocationModelTypeEvent.EnteringDfu -> {
                    if (name == state.value.dfuDeviceName) {
                        stopScan(this@UpdateBoxViewModel)
                        startDfu(this@UpdateBoxViewModel)
                    }
                }
                else -> {}
            }
        }
    }

    private val firmwareVersion = Version("2.3.18")

    /**
     * Ends the connection and the scan so no callback reaches this view model once it is cleared.
     */
    override fun onCleared() {
        d4meBluetoothRepository.disconnect()
        bleScanner.stopScan(scanCallback)
    }

    override fun reduce(event: BoxUpdateEvent) {
        when {
            event == BoxUpdateEvent.MaintenanceEvent -> {
                launchSetState(viewModelScope, ClearErrorReducer)
            }

            event == BoxUpdateEvent.ClosedEvent -> {
                launchSetState(viewModelScope, ClearLoadingReducer)
            }

            event is BoxUpdateEvent.PlayMaintenanceToken -> {
                if (localSettings.shouldShowOpenBoxInstructions() && !event.showedInstructions) {
                    viewModelScope.launch {
                        effects.emit(SetBoxesEvent.ShowOpenBoxInstructions)
                    }
                } else {
                    viewModelScope.launch { effects.emit(SetBoxesEvent.PlayMaintenanceToken) }
                }
            }

            // Connecting starts a fresh scan, and Reconnecting replays the maintenance token.
            // PlayEvent does nothing in any other state.
            event == BoxUpdateEvent.PlayEvent -> {
                when (state.value.updateState) {
                    LocationModelTypeEvent.Connecting -> {
                        connectToBT()
                    }
                    LocationModelTypeEvent.Reconnecting -> {
                        reconnect()
                    }
                    else -> {}
                }
            }

            event == BoxUpdateEvent.HideEvent -> viewModelScope.launch { }
            event == BoxUpdateEvent.UnknownEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.CloseSuccess)
            }
            event == BoxUpdateEvent.DismissEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.OpenFailed)
            }
            // A resume retries the connection only while the state is still Connecting.
            event is BoxUpdateEvent.ResumeEvent -> {
                withState(viewModelScope) { state ->
                    if (state.updateState == LocationModelTypeEvent.Connecting) {
                        submitAction(BoxUpdateEvent.PlayEvent)
                    }
                }
            }
            event == BoxUpdateEvent.StartEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.OpenBoxSuccess(position = 0f))
            }

            event == BoxUpdateEvent.BackEvent -> {
                launchSetState(
                    viewModelScope,
                    LaunchSetStateDefault
                )
                submitAction(BoxUpdateEvent.PlayEvent)
            }

            event == BoxUpdateEvent.ReloadEvent -> {
                launchSetState(viewModelScope, SetPermissionsGrantedReducer)
                checkPermissions()
            }

            event is BoxUpdateEvent.BluetoothStateChanged -> {
                launchSetState(viewModelScope, SetBluetoothEnabledReducer(event))
                checkPermissions()
            }

            event is BoxUpdateEvent.LocationServiceStateChanged -> {
                launchSetState(viewModelScope, SetLocationServiceReducer(event))
                checkPermissions()
            }

            event == BoxUpdateEvent.CancelEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.StartAcceptProcess)
            }

            event == BoxUpdateEvent.ShowTokenEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.ShowToken)
            }

            event == BoxUpdateEvent.SuccessEvent -> {
                launchSetState(viewModelScope, SetIdleUpdateStateReducer)
                viewModelScope.launch { effects.emit(SetBoxesEvent.UpdateSuccess) }
            }

            event is BoxUpdateEvent.UpdateError -> {
                launchSetState(viewModelScope, ResetUploadStateReducer)
            }

            event is BoxUpdateEvent.UploadProgressChanged -> {
                launchSetState(viewModelScope, UploadProgressReducer(event))
            }

            event == BoxUpdateEvent.StopEvent -> {
                launchSetState(viewModelScope, ClearProgressReducer)
            }

            event == BoxUpdateEvent.PauseEvent -> viewModelScope.launch {
                effects.emit(SetBoxesEvent.RetryReconnect)
            }

            event == BoxUpdateEvent.RetryEvent -> reloadBoxInformation(notifyUpdate = false)
        }
    }

    /**
     * PlayEvent is sent only when all three flags are true. needsSetup starts out from
     * isGpsEnabled.
     */
    private fun checkPermissions() {
        withState(viewModelScope) { state ->
            if (state.bluetoothEnabled && state.permissionsGrantedCached && state.needsSetup) {
                submitAction(BoxUpdateEvent.PlayEvent)
            }
        }
    }

    private fun reloadBoxInformation(notifyUpdate: Boolean) {
        viewModelScope.launch {
            effects.emit(SetBoxesEvent.ReloadBoxInformation(notifyUpdate))
        }
    }

    /**
     * startScan returns early if a scan is already running. Each call still starts its own
     * 30-second wait, so repeated calls can each navigate back on timeout.
     */
    public fun connectToBT() {
        startScan()

        viewModelScope.launch {
            // Gives up and navigates back when no connection is made within 30 seconds
            withTimeoutOrNull(30.toDuration(DurationUnit.SECONDS)) {
                d4meBluetoothRepository.isConnected.filter { connected -> connected }.first()
            } ?: run {
                stopScan(this@UpdateBoxViewModel)
                effects.emit(NavigateBackEffect)
            }
        }
    }

    /**
     * Reconnecting goes through the maintenance token flow, not a direct scan. The open-box
     * instructions come first when settings ask for them.
     */
    private fun reconnect() {
        submitAction(BoxUpdateEvent.PlayMaintenanceToken(showedInstructions = false))
    }

    /**
     * Only one scan runs at a time. The scan is filtered to the state's deviceAddress, and a
     * malformed address is rejected with IllegalArgumentException before the scanner sees it.
     */
    public fun startScan() {
        if (scanStarted) return

        scanStarted = true

        val deviceAddress = state.value.deviceAddress

        if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            throw IllegalArgumentException("invalid device address $deviceAddress")
        }

        val filters: List<ScanFilter> = listOf(ScanFilter.Builder().setDeviceAddress(deviceAddress).build())

        val settings = ScanSettings.Builder().apply {
            f = false
            c(2)
            // Results are batched and delivered every 100 ms, which is why the callback receives a
            // list.
            setReportDelay(100)
            i = false
        }.build()

        bleScanner.startScan(
            filters,
            settings,
            scanCallback
        )
    }

    private companion object {

        /**
         * deviceAddress must be non-null here. The firmware file is chosen by the first fwTypes
         * entry, and an empty list throws. NINA uses the bundled raw resource. Any other type uses
         * the zip at <filesDir>/Updates/box_update.zip.
         */
        private fun startDfu(model: UpdateBoxViewModel) {
            val starter = DfuServiceInitiator(model.state.value.deviceAddress!!)
                .setDeviceName("D-Box")
            if (model.state.value.fwTypes.first() == FirmwareType.NINA) {
                starter.setZip(R.raw.dr4me_stm_app_2v3b18_signed)
            } else {
                val filePath = File(
                    model.context.filesDir?.path +
                            File.separator + "Updates" +
                            File.separator + "box_update.zip"
                ).path
                starter.setZip(filePath)
            }
            starter.start(
                model.context,
                DfuService::class.java
            )
        }

        /**
         * The flag is reset first so that a later startScan can begin a new scan.
         */
        private fun stopScan(model: UpdateBoxViewModel) {
            model.scanStarted = false
            model.bleScanner.stopScan(model.scanCallback)
        }
    }

}
