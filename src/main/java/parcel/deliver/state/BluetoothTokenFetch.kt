/*
 * Runs the Bluetooth opening path as a suspend extension on the view model, reporting progress
 * through state copies and events. The seed must arrive and the box must then read IDLE before the
 * server is asked for a token, which is written to the box and answered by a packet.
 */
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
 * Opens the box over Bluetooth. It connects if not connected, waits for the box's seed, requires the box to report IDLE, then
 * requests a token for that seed and sends it to the box.
 */
internal suspend fun DeliverParcelViewModel.BluetoothTokenFetch() {
    setStateSuspend {
        copy(
            screenStack = listOf(DeliverStep.TOKEN_PLAYBACK),
            openMethod = VoiceMode.BLUETOOTH,
        )
    }
    if (stateFlow.value.connectionState != 3) startBluetooth()
    // Seed reported by the box, needed to request the Bluetooth token
    val token = withTimeoutOrNull(10.seconds) {
        // Takes the first non-null seed; after 10 seconds without one the block yields null and
        // the run branch stops Bluetooth and returns.
        d4meBluetoothRepository.seedFlow.filterNotNull().first()
    } ?: run {
        stopBluetooth()
        setStateSuspend {
            copy(
                connectionState = 1,
            )
        }
        if (!stateFlow.value.showLocationNotice) {
            events.send(LoadingSiteState)
        }
        return
    }
    val connectionState = withTimeoutOrNull(5.seconds) {
        d4meBluetoothRepository.stateFlow.filterNotNull().first()
    }
    // A timeout gives null, which also fails this check, so no state and a non-IDLE state both end
    // the call with openingState unchanged.
    if (connectionState != AppStatusPacket.AppState.IDLE) {
        return
    }
    setStateSuspend {
        copy(
            openingState = 2,
        )
    }
    val result = deliveriesRepository.openBoxOverBT(
        deliveryId = stateFlow.value.delivery.deliveryId,
        companyId = userCompaniesRepository.getSelectedCompany().id,
        otp = token,
    )
    // A successful result with an empty token falls to the else branch like a failure.
    if (result is Result.Success && result.value.token.isNotEmpty()) {
        setStateSuspend {
            copy(
                openingState = 3,
            )
        }
        val packet = TokenReq(result.value.token).serialize()
        // With no uartManager the safe calls skip the send, but the wait below still runs.
        d4meBluetoothRepository.uartManager?.send(packet)?.enqueue()
        withTimeoutOrNull(10.seconds) {
            // Any packet within 10 seconds ends the wait; its content is not checked.
            d4meBluetoothRepository.packetFlow.first()
        } ?: run {
            setStateSuspend {
                copy(
                    openingState = 1,
                )
            }
            events.send(TokenLoadingFailed(result.toErrorResult()))
        }
    } else {
        setStateSuspend {
            copy(
                openingState = 1,
            )
        }
        events.send(TokenLoadingFailed(result.toErrorResult()))
    }
}
