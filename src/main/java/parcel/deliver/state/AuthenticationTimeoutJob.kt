package parcel.deliver.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import kotlin.time.DurationUnit.SECONDS
import kotlin.time.toDuration

internal class AuthenticationTimeoutJob(private val viewModel: DeliverParcelViewModel) {
    suspend operator fun invoke() {
        // Waits up to 10 seconds for the box to be connected. False values are skipped,
        // and first() ends collection at the first match.
        withTimeoutOrNull(10.toDuration(SECONDS)) {
            object : Flow<Boolean> {
                override suspend fun collect(collector: FlowCollector<Boolean>) {
                    viewModel.d4meBluetoothRepository.connectionState.collect { v ->
                        if (v) {
                            collector.emit(v)
                        }
                    }
                }
            }.first()
        }?: run {
            viewModel.stopBluetooth()
            viewModel.events.emit(EmptyState)
        }
    }
}
