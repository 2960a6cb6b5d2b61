/*
 * Translates the Nordic BLE library's connection callbacks into a Result state flow. The flow
 * starts at InitialResult. Readiness publishes SuccessResult wrapping the data field, and failed
 * connects publish FailureResult. Disconnects map their reason code to a state. The connecting,
 * connected and disconnecting callbacks only log, and the data field must be assigned before the
 * device becomes ready.
 */
package data.result

import android.bluetooth.BluetoothDevice
import android.util.Log
import no.nordicsemi.android.ble.observer.ConnectionObserver as DeviceConnectionObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BleConnectionListener<T> : DeviceConnectionObserver {

    /**
     * Must be set before onDeviceReady; otherwise the !! there throws NullPointerException.
     */
    var data: T? = null

    /**
     * Exposed read-only through stateFlow. StateFlow skips equal consecutive values, so a
     * SuccessResult with equal data does not re-emit. The plain result classes compare by
     * identity, so each new instance does emit.
     */
    private val state: MutableStateFlow<Result<T>> = MutableStateFlow(InitialResult())
    val stateFlow = state.asStateFlow()

    override fun onDeviceReady(device: BluetoothDevice) {
        Log.d("BLE-CONNECTION", "onDeviceReady()")
        state.value = SuccessResult(data!!)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Log.d("BLE-CONNECTION", "onDeviceDisconnected(), reason: $reason")
        // Reason 3 carries the success data over as stale; an existing stale state is kept, and
        // any other state becomes loading.
        state.value = when (reason) {
            0 -> IdleResult()
            4 -> FailureResult()
            // Example: after SuccessResult(d), reason 3 gives StaleResult(d). A second reason 3
            // keeps that same instance, so nothing new is emitted.
            3 -> (state.value as? SuccessResult<T>)?.let { StaleResult(it.data) }
                ?: (state.value as? StaleResult<T>)
                ?: LoadingResult()
            else -> LoadingResult()
        }
    }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Log.d("BLE-CONNECTION", "onDeviceFailedToConnect(), reason: $reason")
        // Every failed connect becomes FailureResult, whatever the reason code.
        state.value = FailureResult()
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        Log.d("BLE-CONNECTION", "onDeviceConnecting()")
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Log.d("BLE-CONNECTION", "onDeviceDisconnecting()")
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d("BLE-CONNECTION", "onDeviceConnected()")
    }
}
