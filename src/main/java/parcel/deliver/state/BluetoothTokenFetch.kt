package parcel.deliver.state

import bluetooth.data.AppStatusPacket
import bluetooth.data.TokenReq
import result.Result
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

/**
 * Opens the box over Bluetooth. It waits for the box's seed, requires the box to report IDLE, then
 * requests a token for that seed and sends it to the box.
 */
internal suspend fun DeliverParcelViewModel.BluetoothTokenFetch() {
    setStateSuspend {
        it.copy(
            step = listOf(DeliverStep.TOKEN_PLAYBACK),
            openMethod = OpenMethod.BLUETOOTH,
        )
    }
    if (stateFlow.value.connectionState == UartManagerConnectionState.CONNECTED) disconnectUart()
    // Seed reported by the box, needed to request the Bluetooth token
    val token = withTimeoutOrNull(10.seconds) {
        bluetooth.seedFlow.filterNotNull().first()
    } ?: run {
        closeChamber()
        setStateSuspend {
            it.copy(
                connectionState = UartManagerConnectionState.CONNECTED,
            )
        }
        if (!stateFlow.value.locationNotice) {
            events.send(DeliverEvent.LoadingSiteState)
        }
        return
    }
    val connectionState = withTimeoutOrNull(5.seconds) {
        bluetooth.stateFlow.filterNotNull().first()
    }
    // A timeout yields null, which also fails this check, so the function returns without sending
    // a failure event.
    if (connectionState != AppStatusPacket.AppState.IDLE) {
        return
    }
    setStateSuspend {
        it.copy(
            deliveryProgress = 2,
        )
    }
    val result = deliveriesRepository.openBoxOverBT(
        deliveryId = stateFlow.value.delivery.deliveryId,
        companyId = userCompaniesRepository.getSelectedCompany().id,
        token = token,
    )
    // An empty token is handled like a failed request. Progress goes back to 1 and failure is
    // reported.
    if (result is Result.Success && result.value.token.isNotEmpty()) {
        setStateSuspend {
            it.copy(
                deliveryProgress = 3,
            )
        }
        val packet = TokenReq(result.value.token).serialize()
        bluetooth.controller?.send(packet)
        // Any packet arriving within 10 seconds ends the wait. Its content is not inspected.
        withTimeoutOrNull(10.seconds) {
            bluetooth.packetFlow.first()
        } ?: run {
            setStateSuspend {
                it.copy(
                    deliveryProgress = 1,
                )
            }
            events.send(DeliverEvent.TokenFailure(error = result.error()))
        }
    } else {
        setStateSuspend {
            it.copy(
                deliveryProgress = 1,
            )
        }
        events.send(DeliverEvent.TokenFailure(error = result.error()))
    }
}
