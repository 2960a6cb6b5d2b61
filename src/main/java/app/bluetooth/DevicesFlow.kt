/*
 * Turns each UART result into a result holding a list of parsed packets, with one emission per
 * upstream value. Initial, idle, loading and failure results are recreated without data. Stale and
 * success results keep their state and have every message parsed by AppUtils.parseApduResponse.
 */
package app.bluetooth

import bluetooth.data.Packet
import bluetooth.data.UARTData as UartData
import app.util2.AppUtils
import data.result.FailureResult
import data.result.IdleResult
import data.result.InitialResult
import data.result.LoadingResult
import data.result.Result
import data.result.StaleResult
import data.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesFlow(
	private val parentDevices: Flow<Result<UartData>>,
) : Flow<Result<List<Packet>>> {

	override suspend fun collect(collector: FlowCollector<Result<List<Packet>>>) {
		parentDevices.collect(DevicesCollector(collector))
	}

	class DevicesCollector(
		private val child: FlowCollector<Result<List<Packet>>>,
	) : FlowCollector<Result<UartData>> {

		override suspend fun emit(value: Result<UartData>) {

			val result = when (value) {
				is InitialResult -> InitialResult()
				is IdleResult -> IdleResult()
				is LoadingResult -> LoadingResult()
				is FailureResult -> FailureResult()
				is StaleResult -> {
					// Message order is kept, so packet i comes from message i; an empty message
					// list gives an empty packet list.
					val data = value.data.messages.map { AppUtils.parseApduResponse(it) }
					StaleResult(data)
				}

				is SuccessResult -> {
					val data = value.data.messages.map { AppUtils.parseApduResponse(it) }
					SuccessResult(data)
				}
			}

			child.emit(result)
		}
	}
}
