/*
 * A BleManager for one box. When services are discovered, the library calls
 * isRequiredServiceSupported, which stores rx and tx and accepts the device only if rx can be
 * written and tx can notify. initialize then requests the MTU and subscribes to tx, passing each
 * notification's bytes to onReceived. When services are invalidated, both characteristics are
 * cleared. send wraps a split write so a caller can either enqueue it or suspend on it.
 */
package app.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/**
 * The box's UART link over the Nordic UART Service: frames are written to the RX characteristic
 * (split to the MTU) and the box's frames arrive as notifications of the TX characteristic, each
 * handed to [onReceived] as it came.
 */
class UartManager(
    context: Context,
    private val onReceived: (ByteArray) -> Unit,
) : BleManager(context) {

    private var rx: BluetoothGattCharacteristic? = null
    private var tx: BluetoothGattCharacteristic? = null

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // Without the service the device is refused, and either characteristic may still be null
        // below.
        val service = gatt.getService(UART_SERVICE) ?: return false
        rx = service.getCharacteristic(UART_RX)
        tx = service.getCharacteristic(UART_TX)
        val writable = (rx?.properties ?: 0) and
            (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
        val notifying = (tx?.properties ?: 0) and BluetoothGattCharacteristic.PROPERTY_NOTIFY
        // Both checks are needed: a tx without notify would never deliver data, and an rx without
        // a write property could not take a frame.
        return writable != 0 && notifying != 0
    }

    override fun initialize() {
        requestMtu(MTU).enqueue()
        // Notifications with no value are ignored.
        setNotificationCallback(tx).with { _, data -> data.value?.let(onReceived) }
        enableNotifications(tx).enqueue()
    }

    override fun onServicesInvalidated() {
        rx = null
        tx = null
    }

    /** Writes one frame to the box; enqueue it or [await] it. */
    fun send(bytes: ByteArray): UartWrite =
        UartWrite(writeCharacteristic(rx, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).split())

    companion object {
        val UART_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        // The MTU asked for in initialize.
        const val MTU = 247
    }
}

/**
 * One write to the box. [await] suspends: WriteRequest's own await() blocks and throws on the main
 * thread, and as a member it would win over the extension below.
 */
class UartWrite(private val request: Request) {
    /**
     * Queues the write without waiting for its result.
     */
    fun enqueue() = request.enqueue()

    /**
     * Calls the suspending Request.await extension, so completion is awaited without blocking the
     * thread.
     */
    suspend fun await() = request.await()
}

/** Runs the request and suspends until it is done; a failed or invalid request throws. */
suspend fun Request.await(): Unit = suspendCancellableCoroutine { continuation ->
    done { continuation.resume(Unit) }
        .fail { _, status -> continuation.resumeWithException(RequestFailedException(this, status)) }
        .invalid { continuation.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}
