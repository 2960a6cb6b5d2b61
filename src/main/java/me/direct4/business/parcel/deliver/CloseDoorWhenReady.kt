/*
 * Collects Bluetooth on/off changes and, when Bluetooth turns off while the close-door step is
 * current, emits BluetoothLostEffect as an effect.
 */
package me.direct4.business.parcel.deliver

import delivery.BluetoothLostEffect
import parcel.deliver.state.DeliverStep

class CloseDoorWhenReady(
    private val viewModel: DeliverParcelViewModel,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        if (!enabled && viewModel.stateFlow.value.currentScreen == DeliverStep.CLOSE_DOOR_TO_COMPLETE) {
            viewModel.effects.emit(BluetoothLostEffect)
        }
    }
}
