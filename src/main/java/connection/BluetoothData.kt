package connection

import bluetooth.data.Packet

/**
 * What the box sent in one notification, as BluetoothRepository.incoming hands it on.
 */
sealed class BluetoothData {
    /** The frames of one notification, in order; never empty. */
    data class Packets(val packets: List<Packet>) : BluetoothData()
}
