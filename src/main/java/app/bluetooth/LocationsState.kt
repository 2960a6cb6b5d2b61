/*
 * Holds one box connection at a time. connect(device) only starts the foreground service, and the
 * service's call to connect(device, scope) does the real work: it closes any earlier manager,
 * clears seed and app state, and builds a new UartManager that calls onReceived for each
 * notification. onReceived splits the bytes into frames and parses each one. It updates seed and
 * app state, emits every packet, then emits the whole record list into the stream merged into
 * uartResults. cleanup drops the manager and clears the same state, so both entry points leave
 * seed and app state null.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.util2.AppUtils
import bluetooth.data.AppStatusPacket
import bluetooth.data.Packet
import bluetooth.data.TokenSeed
import bluetooth.data.UARTData
import bluetooth.data.UARTOutputRecord
import data.result.BleConnectionListener
import data.result.Result
import data.result.SuccessResult
import device.isBluetoothEnabled
import kotlin.experimental.inv
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The connection to one box: the UART manager, the connection's state with the frames each
 * notification brought ([uartResults]), and what the box last told (seed, app state).
 * [connect] with a device starts [serviceClass], which connects on its own scope.
 */
abstract class LocationsState(
    val context: Context,
    private val callbacks: ServiceCallbacks,
    uartInterface: Class<*>,
) {
    /** The service BaseUartService that runs the connect. */
    val serviceClass: Class<*> = uartInterface

    var uartManager: UartManager? = null
        private set

    /**
     * Its stateFlow supplies the connection states that uartResults merges with the received
     * frames.
     */
    private val connectionListener = BleConnectionListener<UARTData>()
    /**
     * tryEmit never suspends. With no collector the value is lost, and once 64 values wait for a
     * slow collector further ones are dropped.
     */
    private val received = MutableSharedFlow<UARTData>(extraBufferCapacity = 64)
    /**
     * Reset to null on every connect and cleanup, so a value always comes from the current
     * connection.
     */
    private val seedState = MutableStateFlow<Int?>(null)
    private val appState = MutableStateFlow<AppStatusPacket.AppState?>(null)
    private val packets = MutableSharedFlow<Packet>(extraBufferCapacity = 64)

    /**
     * The connection state; while connected each notification comes as a SuccessResult holding
     * the frames it carried, in order.
     */
    val uartResults: Flow<Result<UARTData>> = merge(connectionListener.stateFlow, received.map { SuccessResult(it) })

    /** The seed of the box's last TokenSeed frame, null until one came on this connection. */
    val seedFlow: StateFlow<Int?> = seedState.asStateFlow()

    /** The state of the box's last AppStatus frame. */
    val stateFlow: StateFlow<AppStatusPacket.AppState?> = appState.asStateFlow()

    /** Every frame from the box as it arrives (no replay). */
    val packetFlow: SharedFlow<Packet> = packets.asSharedFlow()

    /** Whether the phone's Bluetooth is on, now and on each change. */
    val bluetoothEnabled: Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra counts as STATE_OFF, and transitional states such as
                // STATE_TURNING_ON report false.
                trySend(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON)
            }
        }
        // The current state goes out first, so a collector does not wait for a change to learn it.
        trySend(isBluetoothEnabled(context))
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // Each collector registers its own receiver, which is unregistered when that collection
        // ends.
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /** Connects through the service, which calls connect(device, scope). */
    fun connect(device: BluetoothDevice) {
        // The device travels as the "device-data" extra of the service intent.
        ContextCompat.startForegroundService(context, Intent(context, serviceClass).putExtra("device-data", device))
    }

    open fun connect(device: BluetoothDevice, scope: LifecycleCoroutineScope) {
        // The earlier manager is closed before it is replaced, so two managers never feed the same
        // flows.
        uartManager?.close()
        seedState.value = null
        appState.value = null
        connectionListener.data = UARTData()
        // The manager calls onReceived with the raw bytes of each TX notification.
        val manager = UartManager(context, ::onReceived)
        manager.setConnectionObserver(connectionListener)
        uartManager = manager
        // The connect is retried up to 3 times, 100 ms apart, without auto-connect. A final
        // failure goes to callbacks with its status and the device address.
        manager.connect(device)
            .retry(3, 100)
            .useAutoConnect(false)
            .fail { failed, status -> callbacks.onFailure(status, "Failed to connect to ${failed.address}") }
            .enqueue()
    }

    /** Drops the connection and forgets what the box told. */
    fun cleanup() {
        // The manager is captured here because the field is cleared at once; close is chained to
        // run only after the disconnect completes.
        uartManager?.let { manager -> manager.disconnect().then { manager.close() }.enqueue() }
        uartManager = null
        seedState.value = null
        appState.value = null
    }

    private fun onReceived(bytes: ByteArray) {
        // Each frame becomes one record, and the same list feeds both the packets and the received
        // emission.
        val records = splitFrames(bytes).map { UARTOutputRecord(it) }
        for (packet in records.map(AppUtils::parseApduResponse)) {
            // Packets of other types change no state and only reach packetFlow.
            when (packet) {
                is TokenSeed -> seedState.value = packet.seed
                is AppStatusPacket -> appState.value = packet.state
            }
            // The state flows are set before the packet is emitted, so a packetFlow collector that
            // reads seedFlow already sees the new seed.
            packets.tryEmit(packet)
        }
        // One UARTData per notification, however many frames it held, emitted after all its
        // packets.
        received.tryEmit(UARTData(records))
    }

    companion object {
        /**
         * One notification may carry several frames: a frame is [type, ~type, length, payload],
         * so it is cut after 3 + length bytes. Anything else (the text status) is one record.
         */
        fun splitFrames(bytes: ByteArray): List<ByteArray> {
            val frames = mutableListOf<ByteArray>()
            var start = 0
            // Empty input returns an empty list.
            while (start < bytes.size) {
                val rest = bytes.size - start
                // A frame starts when the second byte is the bitwise complement of the first. For
                // 21 DE 02 aa bb 30 CF 00, the result is [21 DE 02 aa bb] and [30 CF 00].
                if (rest >= 3 && bytes[start + 1] == bytes[start].inv()) {
                    // The length byte is read unsigned, so 0x80 to 0xFF count as 128 to 255. The
                    // end is clamped, so a short frame keeps whatever bytes arrived.
                    val end = minOf(start + 3 + (bytes[start + 2].toInt() and 0xFF), bytes.size)
                    frames.add(bytes.copyOfRange(start, end))
                    start = end
                } else {
                    // Once a byte fails the frame check, the whole rest becomes one record,
                    // including any frames after it.
                    frames.add(bytes.copyOfRange(start, bytes.size))
                    start = bytes.size
                }
            }
            return frames
        }
    }
}
