package delivery

import parcel.deliver.state.ParcelAction

/**
 * Bluetooth was turned off while the app waited for the door to be closed.
 */
object BluetoothLostEffect : ParcelAction()
