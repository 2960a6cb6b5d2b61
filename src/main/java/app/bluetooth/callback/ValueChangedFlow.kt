/*
 * Streams BLE value updates into a ProducerScope by installing BluetoothDataHandler on the
 * registry until the channel closes.
 */
package app.bluetooth.callback

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import nk.BleValue
import no.nordicsemi.android.ble.b1_2
import no.nordicsemi.android.ble.c1_2

class ValueChangedFlow(
    private val registry: c1_2
) {
    suspend fun ProducerScope<BleValue>.collectValues() {
        registry.b = b1_2()
        registry.a = BluetoothDataHandler(this)
        // When the channel closes, BluetoothNoOpHandler replaces the data handler.
        awaitClose {
            registry.a = BluetoothNoOpHandler()
        }
    }
}
