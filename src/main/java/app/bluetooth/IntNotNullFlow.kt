/*
 * Maps a nullable Int flow to a Boolean flow: true for any non-null value including 0, false for
 * null. BluetoothRepository runs it over jobState.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntNotNullFlow(
	private val parentDevices: Flow<Int?>,
) : Flow<Boolean> {

	override suspend fun collect(collector: FlowCollector<Boolean>) {
		parentDevices.collect(IntNotNullCollector(collector))
	}

	class IntNotNullCollector(
		private val child: FlowCollector<Boolean>,
	) : FlowCollector<Int?> {

		override suspend fun emit(value: Int?) {
			val result = when (value) {
				null -> false
				else -> true
			}

			child.emit(result)
		}
	}
}
