/*
 * Builds a chain of flows over the inherited UART results. DevicesFlow parses messages into
 * packets, and FilteredDevicesFlow drops handshake packets to give connectedDevicesFlow. incoming
 * then keeps only non-empty successful lists, wrapped as BluetoothData.Packets. connect runs the
 * parent's connect before collecting devicesFlow and starting the repository job in the caller's
 * scope. disconnect clears jobState, sends an empty command and always ends in cleanup.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import bluetooth.data.EmptyCommand
import bluetooth.data.Packet
import connection.BluetoothData
import data.result.FailureListener
import data.result.Result
import data.result.SuccessResult
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Repository implementation for Bluetooth communication.
 */
class BluetoothRepository(
	context: Context,
	callbacks: ServiceCallbacks,
	uartInterface: Class<*>,
) : LocationsState(
	context = context,
	callbacks = callbacks,
	uartInterface = uartInterface
) {
	private var reconnectAttempts = 0
	private var maxAttempts = 0
	private var retryCount = 0

	internal val errorListener: FailureListener? = callbacks
	private val devicesFlow = DevicesFlow(uartResults)
	val connectedDevicesFlow: Flow<Result<List<Packet>>> = FilteredDevicesFlow(devicesFlow)
	private val selectedDeviceFlow = FirstDeviceFlow(devicesFlow).filterNotNull()
	/**
	 * disconnect resets this to null, which isJobActiveFlow reports as false; any non-null value
	 * reads as true.
	 */
	internal val jobState = MutableStateFlow<Int?>(null)
	private val connectJob = jobState.asStateFlow()
	val connectionState: Flow<Boolean> = ConnectedFlow(uartResults)
	private val isJobActiveFlow = IntNotNullFlow(jobState)
	internal val statusState = MutableStateFlow<Any?>(null)
	private val status = statusState.asStateFlow()

	/** The box's frames without the handshake ones, a notification at a time. */
	val incoming: Flow<BluetoothData> = connectedDevicesFlow.mapNotNull { result ->
		(result as? SuccessResult)?.data?.takeIf { it.isNotEmpty() }?.let { BluetoothData.Packets(it) }
	}

	/**
	 * The parent connect runs first; the devicesFlow collection and RepositoryStartJob both live
	 * in the given scope and are cancelled with it.
	 */
	public override fun connect(device: BluetoothDevice, scope: LifecycleCoroutineScope) {
		super.connect(device, scope)
		devicesFlow.onEach(StartCollector(this)).launchIn(scope)
		scope.launch(block = RepositoryStartJob(this))
	}

	/** Sends a text command ("S" status, "W" firmware update mode) as ASCII. */
	suspend fun sendCommand(command: String) {
		// When uartManager is null nothing is sent and the call returns at once; otherwise it
		// suspends until the send request completes.
		uartManager?.send(command.toByteArray(Charsets.US_ASCII))?.await()
	}

	fun disconnect(): Job {
		// GlobalScope keeps the disconnect running even if the caller's lifecycle scope is
		// cancelled; jobState is cleared before the empty command goes out.
		return GlobalScope.launch {
			jobState.value = null
			try {
				uartManager?.send(EmptyCommand.EMPTY.serialize())?.await()
			} catch (e: Exception) {
				// 20 is the error code reported for a failed disconnect
				errorListener?.onFailure(20, e.message ?: "Error disconnecting")
			} finally {
				// Being in finally, cleanup runs whether the send succeeds, throws, or is skipped
				// because uartManager is null.
				cleanup()
			}
		}
	}

	companion object {
		val DEFAULT_TIMEOUT = 1.minutes
		const val DEFAULT_MODE = 0
	}
}
