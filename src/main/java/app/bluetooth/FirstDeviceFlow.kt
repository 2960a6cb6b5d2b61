/*
 * Reduces each packet-list result to the first packet that is a door status or an error code with
 * a nonzero code. Non-data states are recreated as they are. For stale and success results with no
 * matching packet, null is emitted instead of being skipped, which is why the output type is
 * nullable. BluetoothRepository drops those nulls with filterNotNull.
 */
package app.bluetooth

import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.Packet
import data.result.FailureResult
import data.result.IdleResult
import data.result.InitialResult
import data.result.LoadingResult
import data.result.Result
import data.result.StaleResult
import data.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstDeviceFlow(
	private val upstream: Flow<Result<List<Packet>>>,
) : Flow<Result<Packet?>?> {

	override suspend fun collect(collector: FlowCollector<Result<Packet?>?>) {
		upstream.collect(FirstDeviceCollector(collector))
	}

	class FirstDeviceCollector(
		private val downstream: FlowCollector<Result<Packet?>?>,
	) : FlowCollector<Result<List<Packet>>> {

		override suspend fun emit(value: Result<List<Packet>>) {
			val result = when (value) {
				is InitialResult -> InitialResult()
				is IdleResult -> IdleResult()
				is FailureResult -> FailureResult()
				is LoadingResult -> LoadingResult()
				is StaleResult -> firstDoorOrError(value.data)?.let { StaleResult(it) }
				is SuccessResult -> firstDoorOrError(value.data)?.let { SuccessResult(it) }
			}

			downstream.emit(result)
		}

		private fun firstDoorOrError(messages: List<Packet>): Packet? {
			return messages.firstOrNull {
				// An error code of 0 is passed over: [ErrorCode(0), DoorStatus] yields the
				// DoorStatus, while [ErrorCode(3)] yields that error packet.
				it is DoorStatusPacket || (it is ErrorCodePacket && it.errorCode != 0)
			}
		}
	}
}
