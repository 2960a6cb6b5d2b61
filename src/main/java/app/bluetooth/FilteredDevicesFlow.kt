package app.bluetooth

import bluetooth.data.AuthenticateRequest
import bluetooth.data.IdentifyRequest
import bluetooth.data.Packet
import bluetooth.data.TokenSeed as TokenSeedReq
import data.result.Result
import data.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that removes identify, authenticate and token seed packets
 * from successful packet lists.
 *
 * @property child The upstream Flow emitting packet lists.
 */
internal class FilteredDevicesFlow(
	private val child: Flow<Result<List<Packet>>>,
) : Flow<Result<List<Packet>>> {

	/**
	 * Non-success results pass through as the same object.
	 */
	override suspend fun collect(collector: FlowCollector<Result<List<Packet>>>) {
		child.collect(FilteredDevicesCollector(collector))
	}

	class FilteredDevicesCollector(
		private val collector: FlowCollector<Result<List<Packet>>>,
	) : FlowCollector<Result<List<Packet>>> {

		override suspend fun emit(value: Result<List<Packet>>) {
			collector.emit(
				when (value) {
					is SuccessResult -> {
						// The relative order of the remaining packets is kept. A list holding only
						// these three kinds still emits, as an empty success.
						val data = value.data.filter {
							it !is IdentifyRequest &&
									it !is AuthenticateRequest &&
									it !is TokenSeedReq
						}

						SuccessResult(data)
					}

					else -> value
				}
			)
		}
	}
}
