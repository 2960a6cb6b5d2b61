/*
 * Stores a QR packet's data as bluetoothQRCode. The cast throws for any other packet, so the
 * caller checks the type first.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverParcelViewState
import bluetooth.data.Packet
import bluetooth.data.QrDataPacket

class SetReceivedCodeState(private val packet: Packet) : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(bluetoothQRCode = (packet as QrDataPacket).qrData)
    }
}
