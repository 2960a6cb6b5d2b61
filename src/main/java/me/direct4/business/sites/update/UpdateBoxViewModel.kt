/*
 * Runs a box firmware update over Bluetooth LE as a redux-style view model: UI events come in
 * through reduce, which either applies reducers to the state or launches coroutines from the
 * boxupdate package. A scan filtered by the box's device address delivers results to scanCallback.
 * Depending on the current upload state, the callback either connects to the box under its regular
 * name or hands it to the Nordic DFU service once it advertises its DFU name. Packets from the
 * repository's connected-devices flow are routed by that same upload state. The scanStarted flag
 * pairs startScan with the companion stopScan, and onCleared disconnects and stops the scan.
 */
package me.direct4.business.sites.update

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.bluetooth.BluetoothRepository as D4meBluetoothRepository
import app.repository.BoxesRepository
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import bluetooth.data.Packet as BoxPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.StatusReq
import data.result.SuccessResult
import no.nordicsemi.android.support.v18.scanner.ScanCallback as DeviceScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult as DeviceScanResult
import app.data.local.LocalSettings
import app.analytics.CompositeTracker
import app.boxupdate.UpdateBoxEvent as BoxUpdateEvent
import app.boxupdate.ClearErrorReducer
import app.boxupdate.ClearLoadingReducer
import app.boxupdate.ClearProgressReducer
import app.boxupdate.FirmwareType
import app.boxupdate.SetDescriptionScreenReducer as InitUpdateReducer
import app.boxupdate.LaunchSetStateDefault
import app.boxupdate.UploadState as LocationModelTypeEvent
import app.boxupdate.NavigateBackEffect
import app.boxupdate.ResetUploadStateReducer
import app.boxupdate.SetBluetoothEnabledReducer
import app.boxupdate.OnActionCoroutine
import app.boxupdate.ReceivedVersionsCoroutine
import app.boxupdate.ReceivedVersionsInfoCoroutine
import app.boxupdate.ShowBluetoothErrorCoroutine
import app.boxupdate.TokenLoadedEvent
import app.boxupdate.UpdateBoxEffect
import app.boxupdate.PermissionStateHandler
import app.boxupdate.UpdateViewStateAction
import app.boxupdate.ConfirmUpdateCompletedCoroutine.confirmUpdateCompleted
import app.boxupdate.getVoiceToken
import app.boxupdate.loadBoxDataAndUpdate
import app.boxupdate.onActionFiveCoroutine
import app.boxupdate.onActionSixCoroutine
import app.boxupdate.retrySendCoroutine
import app.boxupdate.startUpdateProcess
import app.boxupdate.waitForUpdateComplete
import kotlin.time.Duration.Companion.seconds
import app.boxupdate.SetIdleUpdateStateReducer
import app.boxupdate.SetLocationServiceReducer
import app.boxupdate.SetPermissionsGrantedReducer
import app.boxupdate.UpdateBoxViewState
import app.boxupdate.UpdateStep
import app.boxupdate.UploadProgressReducer
import device.hasBluetoothPermissions
import device.isBluetoothEnabled
import device.isLocationEnabled
import io.github.g00fy2.versioncompare.Version

/**
 * The initial state starts on the description step with the update idle, and it reads Bluetooth,
 * permission and location-service availability from the context once. A missing locationDto
 * argument throws while the state is built, whereas a missing boxDto only leaves box null.
 */
class UpdateBoxViewModel(
    savedStateHandle: SavedStateHandle,
    private val localSettings: LocalSettings,
    val boxesRepository: BoxesRepository,
    tracking: CompositeTracker,
    val context: Context,
    val bluetoothRepository: D4meBluetoothRepository
) : BaseReduxViewModel<UpdateBoxViewState, BoxUpdateEvent, UpdateBoxEffect>(
    UpdateBoxViewState(
        screenStack = listOf(UpdateStep.DESCRIPTION),
        box = savedStateHandle.get<BoxDto>("boxDto"),
        location = savedStateHandle.get<LocationDto>("locationDto")!!,
        updateState = LocationModelTypeEvent.Idle,
        showSpaceInfo = false,
        setMaintenanceModeMethod = 2,
        bluetoothEnabled = isBluetoothEnabled(context),
        permissionsGranted = hasBluetoothPermissions(context),
        locationServiceEnabled = isLocationEnabled(context),
        fwTypes = listOf(FirmwareType.STM),
        boxUpdate = null,
    )
) {
    /**
     * startScan sets this flag and the companion stopScan clears it, so a second startScan while a
     * scan is running returns without registering the callback again.
     */
    private var scanStarted = false

    /**
     * Throws NullPointerException when the navigation arguments lack boxId, so the view model
     * cannot be created without it.
     */
    val boxId = savedStateHandle.get<Int>("boxId")!!

    private val location = savedStateHandle.get<LocationDto>("locationDto")!!

    /**
     * startScan, stopScan and onCleared all use this scanner, and stopping a scan needs the same
     * scanCallback instance that started it.
     */
    private val bleScanner = BluetoothLeScannerCompat.getScanner()

    init {
        // The description-step reducer is applied first, and the box data load then runs in a
        // separate coroutine so that this one does not wait for it.
        viewModelScope.launch {
            launchSetState(viewModelScope, InitUpdateReducer)
            viewModelScope.launch { loadBoxDataAndUpdate(this@UpdateBoxViewModel) }
        }
        // Only successful results are inspected, and only their first packet; an empty list gives
        // null, which matches neither branch and is dropped.
        bluetoothRepository.connectedDevicesFlow.onEach {
            if (it is SuccessResult) {
                val response = (it.data as List<BoxPacket>).firstOrNull()
                AppLogger.debug("Received: $response")
                // An ErrorCodePacket whose code is 0 does not count as an error and falls through
                // to the StatusReq check.
                if (response is ErrorCodePacket && response.errorCode != 0) {
                    viewModelScope.launch { ShowBluetoothErrorCoroutine(this@UpdateBoxViewModel) }
                } else if (response is StatusReq) {
                    // The same status reply is handled by phase: in StartingUpdateMode it goes to
                    // ReceivedVersionsCoroutine, in ConfirmingUpdate its status field chooses
                    // failure or completion, and in any other state it is dropped.
                    when (state.value.updateState) {
                        LocationModelTypeEvent.StartingUpdateMode -> viewModelScope.launch {
                            ReceivedVersionsCoroutine(response, this@UpdateBoxViewModel)
                        }
                        LocationModelTypeEvent.ConfirmingUpdate -> {
                            // Any non-zero status counts as a failed update; for example, status 3
                            // logs the error and runs ReceivedVersionsInfoCoroutine, while 0 runs
                            // confirmUpdateCompleted.
                            if (response.status != 0) {
                                AppLogger.error("Update failed")
                                viewModelScope.launch { ReceivedVersionsInfoCoroutine(this@UpdateBoxViewModel) }
                            } else {
                                viewModelScope.launch { confirmUpdateCompleted() }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    private val scanCallback = object : DeviceScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onBatchScanResults(results: List<DeviceScanResult>) {
            // With a report delay set, results arrive in batches that can be empty, and only the
            // first result's device is looked at.
            if (results.isEmpty()) return
            val name = results[0].device.name
            when (state.value.updateState) {
                // After the update the box is expected back under its regular name
                LocationModelTypeEvent.ConfirmingUpdate -> {
                    // Results under any other name leave the scan running until the box shows up
                    // again as boxDeviceName.
                    if (name == state.value.boxDeviceName) {
                        bluetoothRepository.connect(results[0].device)
                        stopScan(this@UpdateBoxViewModel)
                    }
                }
                LocationModelTypeEvent.Connecting, LocationModelTypeEvent.StartingBluetoothMode -> {
                    // In these two states the first batch stops the scan whatever name it reports,
                    // before the code chooses between DFU and a normal connection.
                    stopScan(this@UpdateBoxViewModel)
                    // A box that already advertises its DFU name skips the update-mode handshake
                    // and is flashed directly.
                    if (name == state.value.dfuDeviceName) {
                        startDfu(this@UpdateBoxViewModel)
                    } else {
                        bluetoothRepository.connect(results[0].device)
                        // Once connected, the box is asked for its status; its answer picks how
                        // the update mode is started.
                        viewModelScope.launch {
                            // The state is switched before the connection completes, so the status
                            // reply that follows is routed to ReceivedVersionsCoroutine by the
                            // collector in init.
                            setStateSuspend { copy(updateState = LocationModelTypeEvent.StartingUpdateMode) }
                            // If no true connection value arrives within 10 seconds, the coroutine
                            // returns without emitting TokenLoadedEvent or sending the command.
                            withTimeoutOrNull(10.seconds) {
                                bluetoothRepository.connectionState.filter { it }.first()
                            } ?: return@launch
                            effects.emit(TokenLoadedEvent)
                            bluetoothRepository.sendCommand("S")
                        }
                    }
                }
                LocationModelTypeEvent.StartingUpdateMode -> {
                    // Here the scan keeps running past other names until the box appears under its
                    // DFU name.
                    if (name == state.value.dfuDeviceName) {
                        stopScan(this@UpdateBoxViewModel)
                        startDfu(this@UpdateBoxViewModel)
                    }
                }
                else -> {}
            }
        }
    }

    internal val firmwareVersion = Version("2.3.18")

    /**
     * Releases the Bluetooth connection and unregisters scanCallback from the scanner when the
     * view model is destroyed.
     */
    override fun onCleared() {
        bluetoothRepository.disconnect()
        bleScanner.stopScan(scanCallback)
    }

    /**
     * Each event either goes to a reducer through launchSetState or starts a coroutine in
     * viewModelScope. Equality checks match events without data and is-checks match events that
     * carry data; an event that matches no branch is ignored.
     */
    override fun reduce(event: BoxUpdateEvent) {
        when {
            event == BoxUpdateEvent.MaintenanceEvent -> {
                launchSetState(viewModelScope, ClearErrorReducer())
            }

            event == BoxUpdateEvent.ClosedEvent -> {
                launchSetState(viewModelScope, ClearLoadingReducer())
            }

            event is BoxUpdateEvent.PlayMaintenanceToken -> {
                // retrySendCoroutine runs only when the settings ask for open-box instructions and
                // the event says they were not shown yet; otherwise getVoiceToken runs. reconnect
                // always passes false, so for it the setting alone decides.
                if (localSettings.showOpenBoxInstructions() && !event.showedInstructions) {
                    viewModelScope.launch {
                        retrySendCoroutine()
                    }
                } else {
                    viewModelScope.launch { getVoiceToken() }
                }
            }

            event == BoxUpdateEvent.PlayEvent -> {
                // PlayEvent acts only in the two connecting phases: Connecting scans and waits for
                // a connection, and StartingBluetoothMode goes through reconnect, which resubmits
                // the event as PlayMaintenanceToken.
                when (state.value.updateState) {
                    LocationModelTypeEvent.Connecting -> {
                        connectToBT()
                    }
                    LocationModelTypeEvent.StartingBluetoothMode -> {
                        reconnect()
                    }
                    else -> {}
                }
            }

            // Playback ended or stopped: the token is no longer played.
            event == BoxUpdateEvent.HideEvent -> viewModelScope.launch { effects.emit(TokenLoadedEvent) }
            event == BoxUpdateEvent.UnknownEvent -> viewModelScope.launch {
                onActionFiveCoroutine()
            }
            event == BoxUpdateEvent.DismissEvent -> viewModelScope.launch {
                effects.emit(NavigateBackEffect)
            }
            // Back leaves a step shown over another, else asks as closing does.
            event is BoxUpdateEvent.ResumeEvent -> {
                withState(viewModelScope, UpdateViewStateAction(this))
            }
            event == BoxUpdateEvent.StartEvent -> viewModelScope.launch {
                startUpdateProcess()
            }

            event == BoxUpdateEvent.BackEvent -> {
                // PlayEvent is submitted after the reset is launched, and what it does depends on
                // the updateState it finds: connectToBT, reconnect or nothing.
                launchSetState(
                    viewModelScope,
                    LaunchSetStateDefault
                )
                submitAction(BoxUpdateEvent.PlayEvent)
            }

            event == BoxUpdateEvent.ReloadEvent -> {
                // Each setup change records its new value and runs checkPermissions again, which
                // may move on from the permissions step.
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
                onActionFiveCoroutine()
            }

            event == BoxUpdateEvent.ShowTokenEvent -> viewModelScope.launch {
                OnActionCoroutine(this@UpdateBoxViewModel)
            }

            event == BoxUpdateEvent.SuccessEvent -> {
                // The state is set back to idle, and waitForUpdateComplete runs in its own
                // coroutine.
                launchSetState(viewModelScope, SetIdleUpdateStateReducer)
                viewModelScope.launch { waitForUpdateComplete() }
            }

            event is BoxUpdateEvent.UpdateError -> {
                launchSetState(viewModelScope, ResetUploadStateReducer)
            }

            event is BoxUpdateEvent.UploadProgressChanged -> {
                launchSetState(viewModelScope, UploadProgressReducer(event))
            }

            event == BoxUpdateEvent.UpdateStartedEvent -> {
                launchSetState(viewModelScope, ClearProgressReducer)
            }

            event == BoxUpdateEvent.PauseEvent -> viewModelScope.launch {
                onActionSixCoroutine()
            }

            // Retry only reloads the data; notifyUpdate=false keeps startUpdateProcess from
            // running again.
            event == BoxUpdateEvent.RetryEvent -> reloadBoxInformation(notifyUpdate = false)
        }
    }

    /**
     * Missing setup shows the permissions step; once nothing is missing, the permissions step
     * moves on to the update and connects.
     */
    private fun checkPermissions() {
        withState(viewModelScope, PermissionStateHandler(this))
    }

    /**
     * Loads the box and its latest update again; [notifyUpdate] also starts the update anew.
     */
    private fun reloadBoxInformation(notifyUpdate: Boolean) {
        // Both calls run one after the other in the same coroutine, so startUpdateProcess sees the
        // data that loadBoxDataAndUpdate has just loaded.
        viewModelScope.launch {
            loadBoxDataAndUpdate(this@UpdateBoxViewModel)
            if (notifyUpdate) startUpdateProcess()
        }
    }

    public fun connectToBT() {
        // startScan returns early while a scan is running, so calling this twice starts one scan
        // but two timeout watchers.
        startScan()

        viewModelScope.launch {
            // Gives up and navigates back when no connection is made within 30 seconds
            withTimeoutOrNull(30.toDuration(DurationUnit.SECONDS)) {
                // connectionState is used as a Boolean flow, and the first true value ends the
                // wait.
                bluetoothRepository.connectionState.filter { connected -> connected }.first()
            } ?: run {
                stopScan(this@UpdateBoxViewModel)
                effects.emit(NavigateBackEffect)
            }
        }
    }

    /**
     * Asks the system to turn Bluetooth on, once the Bluetooth permissions are granted.
     */
    fun enableBluetoothIfPermitted() {
        // Nothing happens without granted permissions; FLAG_ACTIVITY_NEW_TASK is needed because
        // the intent is started from a Context that need not be an Activity.
        if (state.value.permissionsGranted) {
            context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    internal fun reconnect() {
        submitAction(BoxUpdateEvent.PlayMaintenanceToken(showedInstructions = false))
    }

    public fun startScan() {
        if (scanStarted) return

        scanStarted = true

        val deviceAddress = state.value.deviceAddress

        // A non-null address must pass checkBluetoothAddress or startScan throws; a null address
        // goes into the filter unchecked.
        if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            throw IllegalArgumentException("invalid device address $deviceAddress")
        }

        val filters: List<ScanFilter> = listOf(ScanFilter.Builder().setDeviceAddress(deviceAddress).build())

        // The 100 ms report delay makes the scanner deliver results in batches, which is why the
        // callback overrides onBatchScanResults; setLegacy(false) also reports extended
        // advertisements.
        val settings = ScanSettings.Builder().apply {
            setLegacy(false)
            setScanMode(2)
            setReportDelay(100)
            setUseHardwareBatchingIfSupported(false)
        }.build()

        bleScanner.startScan(
            filters,
            settings,
            scanCallback
        )
    }

    /** Ends the scan started by [startScan]. */
    internal fun stopScan() = stopScan(this)

    private companion object {

        // Starts the Nordic DFU service against the box's current device address, which must be
        // non-null here. The first firmware type chooses the package: NINA uses the zip bundled as
        // a raw resource, and any other type uses the file at filesDir/Updates/box_update.zip.
        // With the initial fwTypes of [STM] the file branch is taken, and an empty list would
        // throw at first().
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
            // The update runs in DfuService, whose notifications open MainActivity.
            starter.start(
                model.context,
                DfuService::class.java
            )
        }

        private fun stopScan(model: UpdateBoxViewModel) {
            // Clearing the flag lets the next startScan register the callback again.
            model.scanStarted = false
            model.bleScanner.stopScan(model.scanCallback)
        }
    }

}
