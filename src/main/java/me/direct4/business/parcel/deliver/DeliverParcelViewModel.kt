package me.direct4.business.parcel.deliver

import app.analytics.CompositeTracker
import app.analytics.Event
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.bluetooth.BluetoothRepository
import connection.BluetoothData
import parcel.deliver.state.AltLocationType
import delivery.AlternativeLocationTask
import delivery.AlternativeOptionTask
import delivery.BluetoothOpenTask
import parcel.deliver.state.BluetoothStateAction
import delivery.CannotDeliverReducer
import delivery.ChangeBoxTask
import delivery.ChangeErrorOptionReducer
import delivery.CloseErrorReducer
import delivery.ConfirmOpenTask
import delivery.ConnectTask
import delivery.ConnectingReducer
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep
import delivery.DismissDialogReducer
import delivery.DoorOpenedHandler
import delivery.EnterAlternativeDetailsReducer
import delivery.EnterAlternativeNameReducer
import delivery.ErrorClosedHandler
import delivery.FinishDelivery
import delivery.HideSheetReducer
import delivery.LoadAccessTask
import delivery.LoadBoxesTask
import delivery.LoadLocationTask
import delivery.LoadReasonsTask
import parcel.deliver.state.NoOtherBoxReducer
import delivery.NoPermissionReducer
import delivery.OpenDoorReducer
import delivery.OpeningMethod
import delivery.RefreshStateTask
import delivery.RemoteOpenTask
import delivery.ReportProblemTask
import delivery.RetryAfterErrorReducer
import delivery.RetryOpenReducer
import delivery.SavePhotoTask
import delivery.SelectErrorOptionReducer
import delivery.SelectFailReasonReducer
import delivery.SelectOptionReducer
import delivery.ShowFailReasonsReducer
import delivery.ShowHelpReducer
import parcel.deliver.state.ShowOpeningErrorSuspend
import delivery.ShowOtherLocationsReducer
import delivery.StartBluetoothTask
import delivery.TakePhotoHandler
import device.hasBluetoothPermissions
import device.isBluetoothEnabled
import device.isLocationEnabled
import enums.unboxedOrdinal
import files.deliveryPhotoFile
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.locker.ErrorCode
import logging.AppLog
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.model.DeliveryTypeContext
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.QrDataPacket
import reasons.FailureType
import app.repository.DeliveriesRepository
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import result.Result
import scanning.DeviceScanCallback
import scanning.DeviceScanResult
import app.data.local.LocalSettings
import upload.UploadTasks

/**
 * Redux-style screen model for delivering one parcel. Reducers change state through
 * launchSetState, tasks run in viewModelScope, and Bluetooth scanning and connection are driven
 * from here. The initial state reads "delivery" from saved state with !!, so opening the screen
 * without that argument throws.
 */
class DeliverParcelViewModel(
    savedStateHandle: SavedStateHandle,
    val localSettings: LocalSettings,
    val deliveriesRepository: DeliveriesRepository,
    val locationsRepository: LocationsRepository,
    val userCompaniesRepository: UserCompaniesRepository,
    val tracking: CompositeTracker,
    val userRepository: UserRepository,
    val uploadTasks: UploadTasks,
    val context: Context,
    val d4meBluetoothRepository: BluetoothRepository,
) : BaseReduxViewModel<DeliverParcelViewState, DeliverAction>(
    DeliverParcelViewState(
        emptyList(),
        savedStateHandle.get<BaseDeliveryDto>("delivery")!!,
        emptyList(),
        null,
        null,
        false,
        1,
        1,
        null,
        Result.Idle,
        emptyList(),
        null,
        "",
        "",
        null,
        false,
        null,
        null,
        OpeningMethod.BLUETOOTH,
        hasBluetoothPermissions(context),
        isBluetoothEnabled(context),
        isLocationEnabled(context),
        false,
    )
) {
    /**
     * Stops a second scan from starting while one runs. stopBTScanning and a failed scan set it
     * back to false.
     */
    var isScanning: Boolean = false
    val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
    /**
     * Taken when the model is built. DeliveryFailed and DeliveryCompleted both measure their
     * durations from here.
     */
    val startTime: Long = System.currentTimeMillis()

    init {
        viewModelScope.launch {
            // Every company emission is copied into state by UpdateDeviceInfoState.
            userCompaniesRepository.selectedCompanyFlow().collectAndSetState(UpdateDeviceInfoState)
        }
        viewModelScope.launch {
            // The company permission is checked only when connectionStatus is 3 at start.
            // Otherwise connecting begins at once.
            if (stateFlow.value.connectionStatus == 3) {
                val company = userCompaniesRepository.currentCompany()
                // Without permission bit 8 the delivery cannot go on
                if ((company.permissions and 8L) <= 0L) {
                    dispatch(DeliverAction.NoPermission)
                    // Returning here skips connecting. NoPermission reloads access instead.
                    return@launch
                }
            }
            viewModelScope.launchSetState(ConnectingReducer)
            viewModelScope.launch(block = ConnectTask(this@DeliverParcelViewModel))
        }
        viewModelScope.launch {
            // distinctUntilChanged keeps a repeated value from emitting BluetoothLostEffect twice.
            // collectLatest cancels an emit still in progress when a new value arrives.
            d4meBluetoothRepository.bluetoothEnabled.distinctUntilChanged()
                .collectLatest(CloseDoorWhenReady(this@DeliverParcelViewModel))
        }
        viewModelScope.launch {
            // Each change of the connection flag is mirrored into bluetoothStatus.
            d4meBluetoothRepository.connected.collectLatest(ToggleFlagCollector(this@DeliverParcelViewModel))
        }
        // A batch equal to the previous one is dropped, so identical consecutive batches are
        // handled once.
        d4meBluetoothRepository.incoming.distinctUntilChanged()
            .onEach { data ->
                if (data is BluetoothData.Packets) {
                    val packets = data.packets
                    // This is the last door status anywhere in the batch, which need not be the
                    // final packet.
                    val lastDoorStatus = packets.lastOrNull { it is DoorStatusPacket } as? DoorStatusPacket
                    // Only the final packet decides what happens. last() throws on an empty list,
                    // so a Packets batch must hold at least one packet.
                    val packet = packets.last()
                    AppLog.debug("Received: $packet")
                    // When the final packet is a door status, lastDoorStatus is that same packet.
                    // The door counts as open only for status 2 on the delivery's own door index.
                    if (((packet as? DoorStatusPacket)?.status ?: 0) == 2 &&
                        lastDoorStatus?.doorIndex == stateFlow.value.delivery.doorIndex
                    ) {
                        dispatch(DeliverAction.DoorOpened)
                    } else if ((packet as? AppStatusPacket)?.state == AppStatusPacket.State.WAITING_TO_CONFIRM_PACKAGE) {
                        dispatch(DeliverAction.DoorOpened)
                    } else if (packet is ErrorCodePacket && packet.code != 0) {
                        val code = packet.code
                        val deliveryTypeContext = stateFlow.value.delivery.deliveryTypeContext
                        // Maps the locker's error code to the error that is shown
                        val errorCode = when {
                            code == 1 -> ErrorCode.E1_WRONG_SPACE
                            code == 2 -> ErrorCode.E2_KEY_ALREADY_USED
                            // Code 3 depends on the delivery type. With any other context it falls
                            // through to SYSTEM_ERROR.
                            code == 3 && deliveryTypeContext == DeliveryTypeContext.DELIVER ->
                                ErrorCode.E3_CANT_OPEN_SPACE_DELIVERY
                            code == 3 && deliveryTypeContext == DeliveryTypeContext.PICK_UP ->
                                ErrorCode.E3_CANT_OPEN_SPACE_PICKUP
                            code == 4 -> ErrorCode.E4_KEY_EXPIRED
                            code == 10 -> ErrorCode.E10_EMPTY_BATTERIES
                            else -> ErrorCode.SYSTEM_ERROR
                        }
                        viewModelScope.launch(block = ShowOpeningErrorSuspend(this@DeliverParcelViewModel, errorCode))
                    } else if (packet is QrDataPacket && lastDoorStatus != null && lastDoorStatus.status == 1) {
                        val doorIndex = stateFlow.value.delivery.doorIndex
                        // A delivery without a door index accepts a code from any door.
                        if (doorIndex == null || lastDoorStatus.doorIndex == doorIndex) {
                            setState(SetReceivedCodeState(packet))
                            // If the close-door step is already showing, the delivery completes
                            // now. Otherwise the stored code is used later by
                            // continueAfterOpening.
                            if (stateFlow.value.step == DeliverStep.CLOSE_DOOR_TO_COMPLETE) {
                                completeFlow(null, null, packet.data)
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A filter on one address means results[0] is that device. The scan stops before connecting,
     * so isScanning is false again.
     */
    val scanCallback = object : DeviceScanCallback() {
        override fun onResults(results: List<DeviceScanResult>) {
            if (!results.isEmpty()) {
                stopBTScanning()
                d4meBluetoothRepository.connect(results[0].device)
            }
        }

        override fun onFailed(errorCode: Int) {
            // Clearing the flag lets startBTScanning try again.
            isScanning = false
        }
    }

    /**
     * Returns null when no alternative location is set, so completeFlow sends no note and
     * submitFailure leaves it out. A custom location gives "<note>: name, details".
     */
    fun syneRexNote(): String? {
        val location = stateFlow.value.syneRex
        return if (location is AltLocationType.Custom) {
            val string = context.getString(R.string.deliver_alternative_location_note)
            string + ": " + location.name + ", " + location.details
        } else if (location is AltLocationType.Predefined) {
            context.getString(R.string.deliver_alternative_location_note) + ": " + location.title(context) +
                (if (stateFlow.value.syneRex == AltLocationType.Other) {
                    stateFlow.value.otherLocationName + ", " + stateFlow.value.otherLocationDetails
                } else {
                    ""
                })
        } else {
            null
        }
    }

    /**
     * Disconnects and stops the scan so the scan callback does not outlive the model.
     */
    override fun onCleared() {
        d4meBluetoothRepository.disconnect()
        stopBTScanning()
    }

    override fun onAction(action: DeliverAction) {
        when (action) {
            DeliverAction.ShowInstructionsAction -> viewModelScope.launchSetState(NoOtherBoxReducer)
            DeliverAction.ShowHelp -> viewModelScope.launchSetState(ShowHelpReducer)
            is DeliverAction.OpenDoor -> {
                viewModelScope.launchSetState(OpenDoorReducer)
                // Bluetooth opening needs a known device address. Without one the remote path is
                // used, with confirmation unless force is set.
                if (stateFlow.value.openingMethod == OpeningMethod.BLUETOOTH && stateFlow.value.deviceAddress != null) {
                    viewModelScope.launch(block = BluetoothOpenTask(this))
                } else if (localSettings.askBeforeOpening() && !action.force) {
                    viewModelScope.launch(block = ConfirmOpenTask(this))
                } else {
                    viewModelScope.launch(block = RemoteOpenTask(this))
                }
            }
            DeliverAction.RetryOpen -> {
                viewModelScope.launchSetState(RetryOpenReducer)
                // A retry does not check deviceAddress and never asks for confirmation.
                if (stateFlow.value.openingMethod == OpeningMethod.BLUETOOTH) {
                    viewModelScope.launch(block = BluetoothOpenTask(this))
                } else {
                    viewModelScope.launch(block = RemoteOpenTask(this))
                }
            }
            DeliverAction.DismissDialog -> viewModelScope.launchSetState(DismissDialogReducer)
            DeliverAction.DoorOpened -> viewModelScope.withState(DoorOpenedHandler(this))
            DeliverAction.LoadBoxes -> viewModelScope.launch(block = LoadBoxesTask(this))
            DeliverAction.LoadLocation -> viewModelScope.launch(block = LoadLocationTask(this))
            DeliverAction.CannotDeliver -> {
                // A pick-up goes straight to try-later. Other delivery types do nothing here.
                if (stateFlow.value.delivery.deliveryTypeContext == DeliveryTypeContext.DELIVER) {
                    viewModelScope.launchSetState(CannotDeliverReducer)
                } else if (stateFlow.value.delivery.deliveryTypeContext == DeliveryTypeContext.PICK_UP) {
                    tryDeliveryLater()
                }
            }
            DeliverAction.ReportProblem -> viewModelScope.launch(block = ReportProblemTask(this))
            is DeliverAction.TakePhoto -> viewModelScope.withState(TakePhotoHandler(this))
            is DeliverAction.DeletePhoto -> {
                try {
                    // photoFile() also throws when there is no user. Either failure is only
                    // logged.
                    photoFile().delete()
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
            is DeliverAction.SavePhoto -> viewModelScope.launch(block = SavePhotoTask(this))
            is DeliverAction.ContinueAfterOpening -> continueAfterOpening()
            is DeliverAction.ConfirmFailReason -> {
                if (stateFlow.value.failReason != null) {
                    // Whole seconds since the model was built, truncated: 95 400 ms gives 95.
                    val seconds = (System.currentTimeMillis() - startTime).toInt() / 1000
                    val locationId = stateFlow.value.delivery.locationId
                    // Throws if the delivery has no box.
                    val boxId = stateFlow.value.delivery.boxId!!
                    // The mapping follows the order of the fail reason enum, so reordering it
                    // changes both tracking and routing. Any other ordinal throws.
                    val failureType = when (stateFlow.value.failReason!!.ordinal) {
                        0 -> FailureType.SyneRex
                        1 -> FailureType.AlternativeSpot
                        2 -> FailureType.NotDelivered
                        3 -> FailureType.TryLater
                        4 -> FailureType.Other
                        else -> throw NoWhenBranchMatchedException()
                    }
                    tracking.track(Event.DeliveryFailed(seconds, locationId, boxId, failureType))
                    // Ordinals 0 and 1 go through the alternative tasks, 3 finishes with result 3,
                    // and 2 and 4 report a failure.
                    when (stateFlow.value.failReason?.ordinal) {
                        0 -> viewModelScope.launch(block = AlternativeLocationTask(this))
                        1 -> viewModelScope.launch(block = AlternativeOptionTask(this))
                        3 -> tryDeliveryLater()
                        2, 4 -> submitFailure()
                    }
                }
            }
            DeliverAction.ShowFailReasons -> viewModelScope.launchSetState(ShowFailReasonsReducer)
            is DeliverAction.ChangeBox -> {
                val confirmed = action.confirmed
                val delivery = stateFlow.value.delivery
                viewModelScope.launch(block = ChangeBoxTask(this, delivery, confirmed))
            }
            is DeliverAction.CompleteWithComment -> completeFlow(action.comment, null, null)
            is DeliverAction.CompleteWithCode -> completeFlow(null, action.code, null)
            DeliverAction.Reload -> viewModelScope.launch(block = LoadAccessTask(this))
            DeliverAction.NoPermission -> {
                viewModelScope.launchSetState(NoPermissionReducer)
                viewModelScope.launch(block = LoadAccessTask(this))
            }
            is DeliverAction.SelectOption -> viewModelScope.launchSetState(SelectOptionReducer(action))
            DeliverAction.ContinueClicked -> {
                // Ignored unless canContinue. With connectionStatus 3 it connects again instead of
                // reporting a failure.
                if (stateFlow.value.canContinue) {
                    if (stateFlow.value.connectionStatus == 3) {
                        viewModelScope.launchSetState(ConnectingReducer)
                        viewModelScope.launch(block = ConnectTask(this))
                    } else {
                        submitFailure()
                    }
                }
            }
            DeliverAction.SubmitFailure -> submitFailure()
            is DeliverAction.EnterAlternativeName -> viewModelScope.launchSetState(EnterAlternativeNameReducer(action))
            is DeliverAction.EnterAlternativeDetails ->
                viewModelScope.launchSetState(EnterAlternativeDetailsReducer(action))
            DeliverAction.ShowOtherLocations -> viewModelScope.launchSetState(ShowOtherLocationsReducer)
            DeliverAction.TryLater -> tryDeliveryLater()
            is DeliverAction.SelectFailReason -> viewModelScope.launchSetState(SelectFailReasonReducer(action))
            DeliverAction.LoadReasons -> viewModelScope.launch(block = LoadReasonsTask(this))
            DeliverAction.HideSheet -> viewModelScope.launchSetState(HideSheetReducer)
            DeliverAction.RetryAfterError -> {
                // After the reset, RetryOpen picks the opening method again.
                viewModelScope.launchSetState(RetryAfterErrorReducer)
                dispatch(DeliverAction.RetryOpen)
            }
            DeliverAction.CloseError -> {
                viewModelScope.launchSetState(CloseErrorReducer)
                viewModelScope.withState(ErrorClosedHandler(this))
            }
            is DeliverAction.SelectErrorOption -> {
                viewModelScope.launchSetState(SelectErrorOptionReducer(action))
                viewModelScope.withState(ErrorClosedHandler(this))
            }
            is DeliverAction.ChangeErrorOption -> {
                viewModelScope.launchSetState(ChangeErrorOptionReducer(action))
                viewModelScope.withState(ErrorClosedHandler(this))
            }
            is DeliverAction.StartConfirmation -> startScanningConfirmationCodeTimeout()
            is DeliverAction.StartBluetooth -> {
                startBTScanning()
                // Scanning starts before the task runs.
                viewModelScope.launch(block = StartBluetoothTask(this))
            }
            DeliverAction.RefreshState -> viewModelScope.launch(block = RefreshStateTask(this))
            else -> {}
        }
    }

    /**
     * Builds the failure message from the chosen reason and hands it to ReportFailureTask together
     * with the current state.
     */
    fun submitFailure() {
        viewModelScope.withState { state ->
            val reason = state.failReason
            // With no reason the message is null. For ordinals 0 and 1, a null note leaves only
            // the title, and otherwise title and note are joined by a newline.
            val message = if (reason == null) {
                null
            } else if (reason.ordinal == 1 || reason.ordinal == 0) {
                // These reasons also carry the alternative location
                listOfNotNull(context.getString(reason.titleRes()), syneRexNote()).joinToString("\n")
            } else {
                context.getString(reason.titleRes())
            }
            viewModelScope.launch(block = ReportFailureTask(this@DeliverParcelViewModel, state, message))
        }
    }

    /**
     * A voice token leads to waiting for a confirmation code. Any other method shows the
     * close-door step and completes at once if a QR code has already arrived, or later from the
     * packet handler.
     */
    fun continueAfterOpening() {
        if (stateFlow.value.openingMethod == OpeningMethod.VOICE_TOKEN) {
            startScanningConfirmationCodeTimeout()
        } else {
            viewModelScope.launchSetState(MarkCloseDoorPending)
            if (stateFlow.value.bluetoothCode != null) {
                completeFlow(null, null, stateFlow.value.bluetoothCode)
            }
        }
    }

    /**
     * A Bluetooth code wins over a manual one. Exactly one tracking event is sent, checked in the
     * order Bluetooth, manual, comment, and none is sent when all three are null.
     */
    fun completeFlow(comment: String?, manualCode: String?, bluetoothCode: String?) {
        viewModelScope.launch {
            setState(ClearCompletionError)
            val deliveryId = stateFlow.value.delivery.deliveryId
            val companyId = userCompaniesRepository.currentCompany().id
            val outcome = deliveriesRepository.completeDelivery(
                deliveryId,
                companyId,
                comment,
                bluetoothCode ?: manualCode,
                syneRexNote(),
            )
            val success = outcome is Result.Success
            if (bluetoothCode != null) {
                tracking.track(
                    Event.BluetoothCodeCompletion(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            } else if (manualCode != null) {
                tracking.track(
                    Event.ManualCodeCompletion(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            } else if (comment != null) {
                tracking.track(
                    Event.CommentCompletion(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            }
            if (success) {
                // toInt truncates: 61 900 ms gives 61 seconds.
                val elapsed = (System.currentTimeMillis() - startTime).toDuration(DurationUnit.MILLISECONDS)
                tracking.track(
                    Event.DeliveryCompleted(
                        elapsed.toInt(DurationUnit.SECONDS),
                        stateFlow.value.delivery.locationId,
                        stateFlow.value.delivery.boxId!!,
                        stateFlow.value.delivery.deliveryId,
                    )
                )
                if (stateFlow.value.photo != null) {
                    // An upload is queued only when a photo exists. userId()!! throws when there
                    // is no user.
                    uploadTasks.enqueue(userRepository.userId()!!, stateFlow.value.delivery.deliveryId)
                }
                val status = unboxedOrdinal(stateFlow.value.connectionStatus)
                // Connection status ordinal 1 or 2 gives finish result 2, and any other ordinal
                // gives 1.
                val finishResult = if (status == 1 || status == 2) 2 else 1
                viewModelScope.launch(block = RecordDeliveryCompletion(this@DeliverParcelViewModel, finishResult))
            } else {
                setState(SetCompletionResult(outcome))
            }
            // isCompleting stays true for at least one second after the result, on success and on
            // failure.
            delay(1000L)
            setState(ClearCompletionState)
        }
    }

    /**
     * The path depends on both the user and the delivery. It throws when there is no user.
     */
    fun photoFile(): File {
        return deliveryPhotoFile(context, userRepository.userId()!!, stateFlow.value.delivery.deliveryId)
    }

    /**
     * Scans only while not connected and with a non-empty address, and returns early if a scan is
     * already running. In every other case BluetoothStateAction is emitted instead.
     */
    fun startBTScanning() {
        val state = stateFlow.value
        if (!state.isConnected) {
            val address = state.deviceAddress
            if (!address.isNullOrEmpty()) {
                if (isScanning) {
                    return
                }
                val filters = listOf(ScanFilter.Builder().setDeviceAddress(state.deviceAddress).build())
                // Results are reported every 100 ms, batched through onResults, with hardware
                // batching turned off.
                val settings = ScanSettings.Builder()
                    .setLegacy(false)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(100L)
                    .setUseHardwareBatchingIfSupported(false)
                    .build()
                scanner.startScan(filters, settings, scanCallback)
                viewModelScope.launch {
                    setState(SetScanningStatus)
                }
                isScanning = true
                return
            }
        }
        viewModelScope.launch {
            effects.emit(BluetoothStateAction)
        }
    }

    /**
     * The code-waiting task starts only while no confirmation code is known. The timeout is
     * started every time regardless.
     */
    fun startScanningConfirmationCodeTimeout() {
        viewModelScope.withState { viewState ->
            if (viewState.confirmationCode == null) {
                viewModelScope.launch(block = AwaitConfirmationCodeTask(this@DeliverParcelViewModel))
            }
        }
        viewModelScope.launch {
            delay(DeliverParcelViewState.CONFIRMATION_TIMEOUT)
            setState(SetConfirmationTimeout)
        }
    }

    fun stopBTScanning() {
        // The flag is cleared before stopping so a later startBTScanning can scan again.
        isScanning = false
        scanner.stopScan(scanCallback)
    }

    fun tryDeliveryLater() {
        viewModelScope.launch {
            // Ends the screen with result 3, the same result used for the try-later fail reason.
            effects.emit(FinishDelivery(stateFlow.value.delivery.deliveryId, 3))
        }
    }
}
