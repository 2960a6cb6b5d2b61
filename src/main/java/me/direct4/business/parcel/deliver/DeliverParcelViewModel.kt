/*
 * Drives the deliver-parcel screen as a redux-style view model. reduce maps each DeliverAction to
 * reducer objects applied through launchSetState, to task coroutines launched in viewModelScope,
 * or to direct method calls, while effects carry one-off events such as finishing. The init block
 * wires the selected company, Bluetooth on/off, connection state and incoming locker packets, so
 * packets turn into confirm actions, opening errors or a stored confirmation code. Bluetooth
 * opening scans for the box address, connects the first result found, and the packet stream then
 * moves the flow on. completeFlow sends the completion, tracks at most one confirmation event plus
 * the delivered event, and finishes. startTime is the base for every elapsed-seconds value that is
 * tracked.
 */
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
import parcel.deliver.state.SendEventCoroutine30 as AlternativeLocationTask
import parcel.deliver.state.SendEventCoroutine30 as AlternativeOptionTask
import parcel.deliver.state.BluetoothTokenFetch
import parcel.deliver.state.EmptyState as BluetoothStateAction
import parcel.deliver.state.AddFailedReasonReducer as CannotDeliverReducer
import delivery.ChangeBoxTask
import delivery.CloseErrorReducer
import parcel.deliver.state.emitClosePromptContinuation
import parcel.deliver.state.LoadBoxesForSiteCoroutine as ConnectTask
import parcel.deliver.state.AddLoadingSiteDataReducer as ConnectingReducer
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep
import delivery.DismissDialogReducer
import delivery.DoorOpenedHandler
import parcel.deliver.state.AlternativeAddressReducer as EnterAlternativeDetailsReducer
import parcel.deliver.state.AlternativeNameReducer as EnterAlternativeNameReducer
import delivery.ErrorClosedHandler
import parcel.deliver.state.OutcomeAction as FinishDelivery
import parcel.deliver.state.LoadBoxesForSiteCoroutine as LoadBoxesTask
import delivery.LoadLocationTask
import parcel.deliver.state.LoadSyneRexCoroutine as LoadReasonsTask
import parcel.deliver.state.NoOtherBoxReducer
import parcel.deliver.state.AddFailedReasonReducer as NoPermissionReducer
import delivery.OpenDoorReducer
import parcel.deliver.state.VoiceMode as OpeningMethod
import parcel.deliver.state.TokenFetch
import parcel.deliver.state.onAction
import delivery.RetryAfterErrorReducer
import delivery.RetryOpenReducer
import delivery.SavePhotoTask
import parcel.deliver.state.FailedReasonReducer as SelectFailReasonReducer
import parcel.deliver.state.FailedReasonState as SelectOptionReducer
import parcel.deliver.state.AddFailedReasonReducer as ShowFailReasonsReducer
import delivery.ShowHelpReducer
import parcel.deliver.state.showOpeningError
import parcel.deliver.state.SyneRexState as ShowOtherLocationsReducer
import parcel.deliver.state.AuthenticationTimeoutJob as StartBluetoothTask
import parcel.deliver.state.OnActionCoroutine11 as TakePhotoHandler
import parcel.deliver.state.DeliverStateLambda
import parcel.deliver.state.EnterConfirmCodeState
import parcel.deliver.state.OpenSpaceReducer
import parcel.deliver.state.SetActionReducer
import parcel.deliver.state.SetOutcomeReducer
import parcel.deliver.state.ShowSheetReducer
import parcel.deliver.state.ViewStateHandler
import parcel.deliver.state.VoiceTokenReducer
import parcel.deliver.state.deleteParcelContinuation
import parcel.deliver.state.siteRouteContinuation
import parcel.deliver.state.ParcelAction
import device.hasBluetoothPermissions
import device.isBluetoothEnabled
import device.isLocationEnabled
import t.z_2.c as unboxedOrdinal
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
import app.logging.AppLogger as AppLog
import me.direct4.business.R
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.model.DeliveryTypeContext
import app.ui.options.VoiceTokenSource
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.QrDataPacket
import app.ui.options.DeliveryFailReason as FailureType
import app.repository.DeliveriesRepository
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import result.Result
import no.nordicsemi.android.support.v18.scanner.ScanCallback as DeviceScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult as DeviceScanResult
import app.data.local.LocalSettings
import upload.UploadTasks

/**
 * The initial state takes the delivery from the saved-state key "delivery" and throws if it is
 * absent. The location, Bluetooth permission and Bluetooth enabled flags are read from the context
 * only once here; later changes come in as LocationServiceStateParcelAction and
 * BluetoothStateParcelAction. The opening method starts as BLUETOOTH.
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
) : BaseReduxViewModel<DeliverParcelViewState, DeliverAction, ParcelAction>(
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
        isLocationEnabled(context),
        hasBluetoothPermissions(context),
        isBluetoothEnabled(context),
        false,
    )
) {
    /**
     * Keeps startBTScanning from starting a second scan. It is set true right after startScan and
     * set false by stopBTScanning or a failed scan.
     */
    var isScanning: Boolean = false
    val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
    /**
     * Wall-clock millis at construction. The failure and delivered events measure elapsed time
     * from here; for example, 95000 ms later gives 95 seconds.
     */
    val startTime: Long = System.currentTimeMillis()

    init {
        // Keeps state.company in step with the selected company for as long as the view model
        // lives.
        viewModelScope.launch {
            userCompaniesRepository.selectedCompanyFlow().collectAndSetState(UpdateDeviceInfoState)
        }
        viewModelScope.launch {
            // The company feature is checked only for a delivery of kind 3 (ready for pick-up).
            // Otherwise connecting begins at once.
            if (stateFlow.value.deliveryKind == 3) {
                val company = userCompaniesRepository.currentCompany()
                // Without feature bit 8 the delivery cannot go on
                if ((company.companyFeatures and 8L) <= 0L) {
                    // For features 12, 12 and 8 is 8, so this branch is skipped. For features 4, 4
                    // and 8 is 0, so this branch runs and the fail reasons follow.
                    dispatch(DeliverAction.NoPermission)
                    // Returning here skips connecting. NoPermission asks for the reason instead.
                    return@launch
                }
            }
            viewModelScope.launchSetState(ConnectingReducer)
            // this@DeliverParcelViewModel is needed because plain this inside launch is the
            // coroutine scope. ConnectTask then runs in its own coroutine.
            viewModelScope.launch(block = ConnectTask(this@DeliverParcelViewModel))
        }
        viewModelScope.launch {
            // distinctUntilChanged drops repeated on/off values. collectLatest cancels a check
            // that is still running when a new value arrives. Only a turn-off during the
            // close-door step emits an effect.
            d4meBluetoothRepository.bluetoothEnabled.distinctUntilChanged()
                .collectLatest(CloseDoorWhenReady(this@DeliverParcelViewModel))
        }
        viewModelScope.launch {
            // Each change of the connection flag is mirrored into connectionState.
            d4meBluetoothRepository.connectionState.collectLatest(ToggleFlagCollector(this@DeliverParcelViewModel))
        }
        // Only changed incoming data passes. Each Packets batch is judged by its last packet,
        // while lastDoorStatus is the newest door status packet anywhere in the batch. launchIn
        // ties the chain to viewModelScope, so it stops when the view model is cleared.
        d4meBluetoothRepository.incoming.distinctUntilChanged()
            .onEach { data ->
                if (data is BluetoothData.Packets) {
                    val packets = data.packets
                    val lastDoorStatus = packets.lastOrNull { it is DoorStatusPacket } as? DoorStatusPacket
                    // A Packets batch must hold at least one packet, since last() throws on an
                    // empty list.
                    val packet = packets.last()
                    AppLog.debug("Received: $packet")
                    // When the last packet is a door status, lastDoorStatus is that same packet,
                    // so its door index is compared with the delivery's. A non-door packet gives
                    // status 0 and falls through to the next checks.
                    if (((packet as? DoorStatusPacket)?.doorStatus ?: 0) == 2 &&
                        lastDoorStatus?.doorIndex == stateFlow.value.delivery.doorIndex
                    ) {
                        dispatch(DeliverAction.ConfirmTokenAction)
                    } else if ((packet as? AppStatusPacket)?.state == AppStatusPacket.AppState.WAITING_TO_CONFIRM_PACKAGE) {
                        dispatch(DeliverAction.ConfirmTokenAction)
                    } else if (packet is ErrorCodePacket && packet.errorCode != 0) {
                        val code = packet.errorCode
                        val deliveryTypeContext = stateFlow.value.delivery.deliveryTypeContext
                        // Maps the locker's error code to the error that is shown
                        val errorCode = when {
                            code == 1 -> ErrorCode.E1_WRONG_SPACE
                            code == 2 -> ErrorCode.E2_KEY_ALREADY_USED
                            // Code 3 depends on the delivery type. With a type context that is
                            // neither DELIVER nor PICK_UP it falls to SYSTEM_ERROR, as do codes
                            // such as 5 or 11.
                            code == 3 && deliveryTypeContext == DeliveryTypeContext.DELIVER ->
                                ErrorCode.E3_CANT_OPEN_SPACE_DELIVERY
                            code == 3 && deliveryTypeContext == DeliveryTypeContext.PICK_UP ->
                                ErrorCode.E3_CANT_OPEN_SPACE_PICKUP
                            code == 4 -> ErrorCode.E4_KEY_EXPIRED
                            code == 10 -> ErrorCode.E10_EMPTY_BATTERIES
                            else -> ErrorCode.SYSTEM_ERROR
                        }
                        // showOpeningError runs in a new coroutine, so packet handling goes on
                        // without waiting for it.
                        viewModelScope.launch { showOpeningError(errorCode) }
                    } else if (packet is QrDataPacket && lastDoorStatus != null && lastDoorStatus.doorStatus == 1) {
                        val doorIndex = stateFlow.value.delivery.doorIndex
                        // A null delivery door index accepts a code from any door; otherwise the
                        // indexes must match. For example, with delivery door 4, a status from
                        // door 4 stores the code and a status from door 5 drops it.
                        if (doorIndex == null || lastDoorStatus.doorIndex == doorIndex) {
                            setState(SetReceivedCodeState(packet))
                            // If the close-door step is already current, the code completes at
                            // once. Otherwise it waits in bluetoothQRCode until
                            // continueAfterOpening reads it.
                            if (stateFlow.value.currentScreen == DeliverStep.CLOSE_DOOR_TO_COMPLETE) {
                                completeFlow(null, null, packet.qrData)
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * startBTScanning sets a 100 ms report delay, so found boxes arrive here in batches. The first
     * result of a non-empty batch wins: scanning stops and the repository connects to that device.
     */
    val scanCallback = object : DeviceScanCallback() {
        override fun onBatchScanResults(results: List<DeviceScanResult>) {
            if (!results.isEmpty()) {
                stopBTScanning()
                d4meBluetoothRepository.connect(results[0].device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            // Resetting the flag lets a later startBTScanning start a new scan.
            isScanning = false
        }
    }

    /**
     * Returns null when no alternative location is set, so completeFlow sends no note and
     * submitFailure leaves it out. A fetched location gives "<note>: name, address".
     */
    fun syneRexNote(): String? {
        val location = stateFlow.value.selectedAltLocationType
        // A manual location with name Shop and address Main St 1 gives the note text followed by
        // ": Shop, Main St 1".
        return if (location is AltLocationType.ManualLocation) {
            val string = context.getString(R.string.deliver_alternative_location_note)
            string + ": " + location.name + ", " + location.address
        } else if (location is AltLocationType.AltLocationResId) {
            // The inner check reads selectedAltLocationType again. It appends the manual name and
            // address only when that value equals ManualInput; otherwise only the resolved text
            // follows the note.
            context.getString(R.string.deliver_alternative_location_note) + ": " + location.resolveText(context) +
                (if (stateFlow.value.selectedAltLocationType == AltLocationType.ManualInput) {
                    " " + stateFlow.value.altLocationManualName + ", " + stateFlow.value.altLocationManualAddress
                } else {
                    ""
                })
        } else {
            null
        }
    }

    /**
     * Drops the connection and any running scan, so neither outlives the view model.
     */
    override fun onCleared() {
        d4meBluetoothRepository.disconnect()
        stopBTScanning()
    }

    /**
     * Moves the steps when permissions, Bluetooth or location change; only a box opened over
     * Bluetooth needs them.
     */
    private val deviceStateHandler: (DeliverParcelViewState) -> Unit = { state ->
        if (state.openMethod == OpeningMethod.BLUETOOTH) ViewStateHandler(this)(state)
    }

    /**
     * Actions with no branch here fall into the empty else and do nothing. Several branches read
     * stateFlow.value directly right after requesting a reducer through launchSetState.
     */
    override fun reduce(action: DeliverAction) {
        when (action) {
            DeliverAction.ShowInstructionsAction -> {
                // The permissions were granted; the handler leaves the permission step.
                viewModelScope.launchSetState(ShowSheetReducer)
                viewModelScope.withState(deviceStateHandler)
            }
            is DeliverAction.LocationServiceStateParcelAction -> {
                // Each device change first stores the new flag. deviceStateHandler then moves the
                // steps, but only when the open method is Bluetooth.
                viewModelScope.launchSetState(SetOutcomeReducer(action))
                viewModelScope.withState(deviceStateHandler)
            }
            is DeliverAction.BluetoothStateParcelAction -> {
                viewModelScope.launchSetState(SetActionReducer(action))
                viewModelScope.withState(deviceStateHandler)
            }
            // Back: one step back, or at the first step ask whether to leave.
            DeliverAction.ShowPermissionAction -> viewModelScope.withState(DeliverStateLambda(this))
            DeliverAction.SelectSiteAction -> viewModelScope.launch { siteRouteContinuation() }
            DeliverAction.DismissErrorAction -> viewModelScope.launchSetState(ShowHelpReducer)
            is DeliverAction.OpenSpaceAction -> {
                viewModelScope.launchSetState(OpenDoorReducer)
                // Bluetooth opening needs a known device address. Without one the voice token is
                // used, with the instructions first unless they were shown.
                if (stateFlow.value.openMethod == OpeningMethod.BLUETOOTH && stateFlow.value.boxId != null) {
                    viewModelScope.launch { BluetoothTokenFetch() }
                } else if (localSettings.showOpenBoxInstructions() && !action.showedInstructions) {
                    viewModelScope.launch { emitClosePromptContinuation() }
                } else {
                    viewModelScope.launch { TokenFetch() }
                }
            }
            DeliverAction.RetryAction -> {
                viewModelScope.launchSetState(RetryOpenReducer)
                // A retry does not check the device address and never shows the instructions.
                if (stateFlow.value.openMethod == OpeningMethod.BLUETOOTH) {
                    viewModelScope.launch { BluetoothTokenFetch() }
                } else {
                    viewModelScope.launch { TokenFetch() }
                }
            }
            // The voice token instead of Bluetooth, back on the door grid.
            DeliverAction.ShowConfirmCodeAction -> {
                // Both the scan and the connection are dropped before the state switches to the
                // voice token.
                stopBluetooth()
                viewModelScope.launchSetState(VoiceTokenReducer)
            }
            DeliverAction.NavigateBackAction -> viewModelScope.launchSetState(DismissDialogReducer)
            // Dispatched by the packet stream on door status 2 for this door, or on the
            // waiting-to-confirm app state.
            DeliverAction.ConfirmTokenAction -> {
                viewModelScope.launchSetState(OpenSpaceReducer)
                viewModelScope.withState(DoorOpenedHandler(this))
            }
            DeliverAction.LoadBoxes -> viewModelScope.launch(block = LoadBoxesTask(this))
            DeliverAction.LocationChangedAction -> viewModelScope.launch(block = LoadLocationTask(this))
            // Only DELIVER shows the fail reasons. PICK_UP finishes at once with result 3, and any
            // other type context does nothing.
            DeliverAction.CannotDeliver -> {
                if (stateFlow.value.delivery.deliveryTypeContext == DeliveryTypeContext.DELIVER) {
                    viewModelScope.launchSetState(CannotDeliverReducer)
                } else if (stateFlow.value.delivery.deliveryTypeContext == DeliveryTypeContext.PICK_UP) {
                    tryDeliveryLater()
                }
            }
            DeliverAction.ReportProblem -> viewModelScope.launch { onAction() }
            DeliverAction.ConfirmParcelInsideAction -> viewModelScope.launch(block = TakePhotoHandler(this))
            // Leaving the delivery drops the proof photo taken for it.
            DeliverAction.DeletePhoto -> viewModelScope.launch { deleteParcelContinuation() }
            DeliverAction.ContinueAction -> viewModelScope.launch(block = SavePhotoTask(this))
            DeliverAction.RetryLoadAction -> continueAfterOpening()
            // Does nothing unless a fail reason has been chosen.
            DeliverAction.DismissDialogAction -> {
                if (stateFlow.value.deliverFailedReason != null) {
                    // Millis are cast to Int before dividing; for example, 83500 ms gives 83
                    // seconds.
                    val seconds = (System.currentTimeMillis() - startTime).toInt() / 1000
                    val locationId = stateFlow.value.delivery.locationId
                    // The delivery must have a boxId, since !! throws otherwise.
                    val boxId = stateFlow.value.delivery.boxId!!
                    // The reason's ordinal is mapped to the tracked failure type, and an ordinal
                    // above 4 throws.
                    val failureType = when (stateFlow.value.deliverFailedReason!!.ordinal) {
                        0 -> FailureType.BoxNotWorking
                        1 -> FailureType.ParcelTooBig
                        2 -> FailureType.PickUpInPerson
                        3 -> FailureType.TryLater
                        4 -> FailureType.CustomerCanceled
                        else -> throw NoWhenBranchMatchedException()
                    }
                    tracking.track(Event.ParcelDeliveryFailedEvent(seconds, locationId, boxId, failureType))
                    // Ordinals 0 and 1 offer another box, 3 finishes with result 3, and 2 and 4
                    // report a failure.
                    when (stateFlow.value.deliverFailedReason?.ordinal) {
                        0 -> viewModelScope.launch(block = AlternativeLocationTask(this))
                        1 -> viewModelScope.launch(block = AlternativeOptionTask(this))
                        3 -> tryDeliveryLater()
                        2, 4 -> submitFailure()
                    }
                }
            }
            DeliverAction.ShowFailedReasonAction -> viewModelScope.launchSetState(ShowFailReasonsReducer)
            is DeliverAction.RequestAnotherBoxAction -> {
                // The bigger-box flag goes straight to ChangeBoxTask together with the delivery as
                // it is read now.
                val biggerBox = action.biggerBox
                val delivery = stateFlow.value.delivery
                viewModelScope.launch(block = ChangeBoxTask(this, delivery, biggerBox))
            }
            // The server found no other box.
            DeliverAction.ConfirmLocationAction -> viewModelScope.launchSetState(NoOtherBoxReducer)
            is DeliverAction.CompleteDeliveryWithQRAction -> completeFlow(action.qrCode, null, null)
            is DeliverAction.CompleteDeliveryWithCodeAction -> completeFlow(null, action.code, null)
            // Dispatched from init when the company lacks feature bit 8.
            DeliverAction.NoPermission -> viewModelScope.launchSetState(NoPermissionReducer)
            is DeliverAction.SelectSyneRexAction -> viewModelScope.launchSetState(SelectOptionReducer(action))
            DeliverAction.RetryOpenSpaceAction -> {
                // Ignored unless an alternative location is chosen. A delivery of kind 3 connects
                // again instead of reporting a failure.
                if (stateFlow.value.hasAltLocationSelected) {
                    if (stateFlow.value.deliveryKind == 3) {
                        viewModelScope.launchSetState(ConnectingReducer)
                        viewModelScope.launch(block = ConnectTask(this))
                    } else {
                        submitFailure()
                    }
                }
            }
            // Both actions end in submitFailure with the chosen reason's message.
            DeliverAction.PlaybackTokenAction, DeliverAction.ConfirmNoBoxAction -> submitFailure()
            is DeliverAction.SyneRexNameAction -> viewModelScope.launchSetState(EnterAlternativeNameReducer(action))
            is DeliverAction.SyneRexAddressAction ->
                viewModelScope.launchSetState(EnterAlternativeDetailsReducer(action))
            // Shows the other-locations state, then loads its data in a separate coroutine.
            DeliverAction.ShowSyneRexAction -> {
                viewModelScope.launchSetState(ShowOtherLocationsReducer)
                viewModelScope.launch(block = LoadReasonsTask(this))
            }
            is DeliverAction.ChangeFailedReasonAction -> viewModelScope.launchSetState(SelectFailReasonReducer(action))
            DeliverAction.ScanConfirmCodeAction -> viewModelScope.launchSetState(EnterConfirmCodeState)
            DeliverAction.RetryAfterError -> {
                // After the reset, RetryAction picks the opening method again.
                viewModelScope.launchSetState(RetryAfterErrorReducer)
                dispatch(DeliverAction.RetryAction)
            }
            DeliverAction.CloseError -> {
                viewModelScope.launchSetState(CloseErrorReducer)
                viewModelScope.withState(ErrorClosedHandler(this))
            }
            // Starts the same scan-timeout path as the voice-token branch of continueAfterOpening.
            DeliverAction.ScanCodeAction -> startScanningConfirmationCodeTimeout()
            DeliverAction.StartBluetooth -> {
                // The scan starts first, then StartBluetoothTask is invoked with the view model in
                // a new coroutine.
                startBTScanning()
                viewModelScope.launch { StartBluetoothTask(this@DeliverParcelViewModel)() }
            }
            else -> {}
        }
    }

    /**
     * Builds the failure message from the chosen reason and hands it to CancelDeliveryWithNoteCoroutine together
     * with the current state.
     */
    fun submitFailure() {
        viewModelScope.withState { state ->
            val reason = state.deliverFailedReason
            // For ordinals 0 and 1, the reason text and the location note are joined with a
            // newline, and a null note is dropped. For example, reason text plus a null note gives
            // just the reason text.
            val message = if (reason == null) {
                null
            } else if (reason.ordinal == 1 || reason.ordinal == 0) {
                // These reasons also carry the alternative location
                listOfNotNull(context.getString(reason.messageResId), syneRexNote()).joinToString("\n")
            } else {
                context.getString(reason.messageResId)
            }
            // A null message, which happens when no reason is set, is sent as an empty string.
            viewModelScope.launch { CancelDeliveryWithNoteCoroutine(this@DeliverParcelViewModel, state, message ?: "").run() }
        }
    }

    /**
     * Runs after the door opens. With the voice token it waits for a scanned code under a timeout.
     * With any other method it moves to the close-door step and completes at once if a Bluetooth
     * QR code is already stored; otherwise the packet handler completes when the code arrives.
     */
    fun continueAfterOpening() {
        if (stateFlow.value.openMethod == OpeningMethod.VOICE_TOKEN) {
            startScanningConfirmationCodeTimeout()
        } else {
            viewModelScope.launchSetState(MarkCloseDoorPending)
            if (stateFlow.value.bluetoothQRCode != null) {
                completeFlow(null, null, stateFlow.value.bluetoothQRCode)
            }
        }
    }

    /**
     * A Bluetooth code wins over a manual one. Exactly one tracking event is sent, checked in the
     * order Bluetooth, manual, scanned, and none is sent when all three are null. The alternative
     * location, if one is chosen, goes as the note.
     */
    fun completeFlow(qrCode: String?, manualCode: String?, bluetoothCode: String?) {
        viewModelScope.launch {
            // Processing is marked and the last error is cleared before the request, so the UI
            // never shows a stale error during it.
            setState(ClearCompletionError)
            val deliveryId = stateFlow.value.delivery.deliveryId
            val companyId = userCompaniesRepository.currentCompany().id
            // The scanned QR code is sent in its own argument, apart from the Bluetooth-or-manual
            // code. The same location note is sent for every completion.
            val outcome = deliveriesRepository.completeDelivery(
                deliveryId,
                companyId,
                syneRexNote(),
                bluetoothCode ?: manualCode,
                qrCode,
            )
            // Any result other than Success counts as a failure, both for tracking and for storing
            // the error.
            val success = outcome is Result.Success
            if (bluetoothCode != null) {
                tracking.track(
                    Event.ReceivedConfirmationCodeBleEvent(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            } else if (manualCode != null) {
                tracking.track(
                    Event.EnteredConfirmationCodeEvent(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            } else if (qrCode != null) {
                tracking.track(
                    Event.ScannedConfirmationCodeEvent(
                        stateFlow.value.delivery.deliveryId,
                        stateFlow.value.delivery.locationId,
                        success,
                    )
                )
            }
            if (success) {
                // For example, 125400 ms elapsed gives 125 seconds in the delivered event.
                val elapsed = (System.currentTimeMillis() - startTime).toDuration(DurationUnit.MILLISECONDS)
                tracking.track(
                    Event.ParcelDeliveredEvent(
                        elapsed.toInt(DurationUnit.SECONDS),
                        stateFlow.value.delivery.locationId,
                        stateFlow.value.delivery.boxId!!,
                        stateFlow.value.delivery.deliveryId,
                    )
                )
                // The proof photo is queued for upload only when one was taken. The user id must
                // be non-null here.
                if (stateFlow.value.photoProof != null) {
                    uploadTasks.enqueue(userRepository.userId()!!, stateFlow.value.delivery.deliveryId)
                }
                val status = unboxedOrdinal(stateFlow.value.deliveryKind)
                // Delivery kind ordinal 1 or 2 (a pick-up) gives finish result 2, and any other
                // ordinal gives 1.
                val finishResult = if (status == 1 || status == 2) 2 else 1
                // Finishing runs in its own coroutine, so the one-second delay below does not hold
                // it back.
                viewModelScope.launch(block = RecordDeliveryCompletion(this@DeliverParcelViewModel, finishResult))
            } else {
                // On failure only the error is stored, and no finish effect is emitted.
                setState(SetCompletionResult(outcome))
            }
            // completeDeliveryProcessing stays true for at least one second after the result, on success and on
            // failure.
            delay(1000L)
            setState(ClearCompletionState)
        }
    }

    /**
     * The path depends on the user id and the delivery id. The user id must be non-null.
     */
    fun photoFile(): File {
        return deliveryPhotoFile(context, userRepository.userId()!!, stateFlow.value.delivery.deliveryId)
    }

    /**
     * A scan starts only when connectionState is not 3 and the box address is non-empty; a scan
     * already running makes it return quietly. A connected state or a missing address emits
     * BluetoothStateAction instead. For example, state 2 with an address and no scan running
     * starts a scan.
     */
    fun startBTScanning() {
        val state = stateFlow.value
        if (state.connectionState != 3) {
            val address = state.boxId
            if (!address.isNullOrEmpty()) {
                if (isScanning) {
                    return
                }
                // The filter matches only the box's device address. Low-latency mode is used and
                // hardware batching is off, while the 100 ms report delay sends results in batches
                // to onBatchScanResults.
                val filters = listOf(ScanFilter.Builder().setDeviceAddress(state.boxId).build())
                val settings = ScanSettings.Builder()
                    .setLegacy(false)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(100L)
                    .setUseHardwareBatchingIfSupported(false)
                    .build()
                scanner.startScan(filters, settings, scanCallback)
                // The scanning state is set in a coroutine, but isScanning flips at once, so a
                // call made right after this one is refused.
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
     * Two things start together: a scan-timeout task, only when no Bluetooth QR code is stored,
     * and a timer that switches to the timeout step after CONFIRMATION_TIMEOUT no matter what
     * happens. Nothing here cancels that timer.
     */
    fun startScanningConfirmationCodeTimeout() {
        viewModelScope.withState { viewState ->
            if (viewState.bluetoothQRCode == null) {
                viewModelScope.launch { ScanConfirmationTimeoutCoroutine(this@DeliverParcelViewModel).run() }
            }
        }
        viewModelScope.launch {
            delay(DeliverParcelViewState.CONFIRMATION_TIMEOUT)
            setState(SetConfirmationTimeout)
        }
    }

    /**
     * Clears the flag first, then stops the scan tied to scanCallback. Called on the first batch
     * result, from onCleared, and from stopBluetooth.
     */
    fun stopBTScanning() {
        isScanning = false
        scanner.stopScan(scanCallback)
    }

    /**
     * Finishes with result 3, the same value used by the try-later fail reason and by
     * CannotDeliver on a pick-up.
     */
    fun tryDeliveryLater() {
        viewModelScope.launch {
            effects.emit(FinishDelivery(stateFlow.value.delivery.deliveryId, 3))
        }
    }

    /** Scans for the box and connects; the connection must come within 10 seconds. */
    fun startBluetooth() = dispatch(DeliverAction.StartBluetooth)

    /**
     * Stops scanning and disconnects, the same steps onCleared takes.
     */
    fun stopBluetooth() {
        stopBTScanning()
        d4meBluetoothRepository.disconnect()
    }

    /** The courier confirmed the parcel is in the box. */
    fun arrivedAtLocker() = dispatch(DeliverAction.ConfirmParcelInsideAction)

    /**
     * A pick-up: the parcel was taken out. The delivery goes on like a delivered one; its outcome
     * is tracked when it completes.
     */
    fun trackDeliverParcelEventAfterConfirmButtonTap() = arrivedAtLocker()

    /** A pick-up not made now: tracked as failed for try-later, and the screen closes. */
    fun trackDeliverParcelEventAfterCancelButtonTap() {
        // Elapsed seconds are computed as in DismissDialogAction, and the failure type is always
        // TryLater before finishing with result 3.
        val seconds = (System.currentTimeMillis() - startTime).toInt() / 1000
        val delivery = stateFlow.value.delivery
        tracking.track(Event.ParcelDeliveryFailedEvent(seconds, delivery.locationId, delivery.boxId!!, FailureType.TryLater))
        tryDeliveryLater()
    }

    /** The door is opened again, tracked as a new opening. */
    fun trackDeliverParcelEventAfterTryAgainButtonTap() {
        val delivery = stateFlow.value.delivery
        // Tracked with the silent voice token source; the retry then runs the same path as a
        // RetryAction.
        tracking.track(Event.OpeningBoxEvent(delivery.boxId!!, delivery.deliveryId, VoiceTokenSource.SilentVoiceToken))
        dispatch(DeliverAction.RetryAction)
    }
}
