/*
 * Maps each UART result to a connection flag: only a SuccessResult gives true, while initial,
 * idle, loading, stale and failure results give false. Each upstream value yields exactly one
 * Boolean, so repeated values are passed on unchanged.
 */
package app.bluetooth

import bluetooth.data.UARTData as UartData
import data.result.FailureResult
import data.result.IdleResult
import data.result.InitialResult
import data.result.LoadingResult
import data.result.Result
import data.result.StaleResult
import data.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedFlow(
	private val parentDevices: Flow<Result<UartData>>,
) : Flow<Boolean> {

	override suspend fun collect(collector: FlowCollector<Boolean>) {
		parentDevices.collect(ConnectedCollector(collector))
	}

	class ConnectedCollector(
		private val child: FlowCollector<Boolean>,
	) : FlowCollector<Result<UartData>> {

		override suspend fun emit(value: Result<UartData>) {
			val result = when (value) {
				is InitialResult -> false
				is IdleResult -> false
				is LoadingResult -> false
				is StaleResult -> false
				is FailureResult -> false
				is SuccessResult -> true
			}

			child.emit(result)
		}
	}
}
