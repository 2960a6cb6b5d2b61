/*
 * Holds an immutable snapshot of the parcel delivery screen, which reducers such as
 * EnterConfirmCodeState replace by calling copy. The last entry of screenStack is the visible
 * step, and the entries before it form the back stack. The derived values, except deliveryKind,
 * are computed once at construction, so they reflect only the fields this copy was built with.
 */
package parcel.deliver.state

import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import data.company.UserCompany
import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationAlternativeDto
import result.Result
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DeliverParcelViewState(

    val screenStack: List<DeliverStep>,

    val delivery: BaseDeliveryDto,
    val boxesOnLocation: List<BoxDto>,
    val company: UserCompany?,
    val deliverFailedReason: DeliverFailedReason?,
    val showParcelInfo: Boolean,
    val connectionState: Int,
    val openingState: Int,
    val confirmationTimeOutStart: Long?,

    val syneRexResult: Result<List<LocationAlternativeDto>>,
    val syneRexItems: List<AltLocationType>,
    val selectedAltLocationType: AltLocationType?,
    val altLocationManualName: String,
    val altLocationManualAddress: String,

    val photoProof: File?,

    val completeDeliveryProcessing: Boolean,
    val completeDeliveryError: Result.ErrorResult?,

    val bluetoothQRCode: String?,

    val openMethod: VoiceMode,

    val locationServiceEnabled: Boolean,
    val permissionsGranted: Boolean,
    val bluetoothEnabled: Boolean,

    val doorOpenedBTConfirmed: Boolean

) {
    companion object {
        val CONFIRMATION_TIMEOUT = 2.toDuration(DurationUnit.MINUTES)
    }

    /**
     * This is null when no box on the location has the delivery's boxId.
     */
    val boxId: String? = boxesOnLocation.find { it.id == delivery.boxId }?.formatTerminalMac()

    val currentScreen = screenStack.lastOrNull()

    val hasBackStack = screenStack.size > 1

    val deliveryKind: Int
        get() = when {
            // This case is checked first, so a non-return delivery that is ready for pickup gets 3
            // even when its type context is PICK_UP.
            delivery.deliveryFlow != DeliveryType.RETURN && delivery.deliveryStatusContext == DeliveryState.READY_FOR_PICK_UP -> 3
            delivery.deliveryTypeContext == DeliveryTypeContext.PICK_UP -> 2 /// pickup
            else -> 1
        }

    /**
     * && binds tighter than ||, so ManualInput counts only when both name and address are
     * non-blank, any other non-null choice counts, and null never does.
     */
    val hasAltLocationSelected = selectedAltLocationType == AltLocationType.ManualInput &&
            (altLocationManualName.isNotBlank() && altLocationManualAddress.isNotBlank())
            || (selectedAltLocationType != null && selectedAltLocationType != AltLocationType.ManualInput)

    /**
     * The deadline is the start plus two minutes in milliseconds, so 1000 becomes 121000; it stays
     * null while no start is set.
     */
    val confirmationTimeOut = confirmationTimeOutStart?.let {
        val duration = CONFIRMATION_TIMEOUT
        it + duration.inWholeMilliseconds
    }

    val bluetoothReady = permissionsGranted

    /**
     * True when location services are off, permissions are missing or Bluetooth is disabled.
     */
    val showLocationNotice = !locationServiceEnabled || !bluetoothReady || !bluetoothEnabled
}
