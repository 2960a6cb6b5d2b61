/*
 * Used as a coroutine block that emits the finish effect with the current delivery id and the
 * given result; completeFlow passes 1 or 2.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.OutcomeAction as FinishDelivery
import kotlinx.coroutines.CoroutineScope

class RecordDeliveryCompletion(
    private val viewModel: DeliverParcelViewModel,
    private val result: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.effects.emit(FinishDelivery(viewModel.stateFlow.value.delivery.deliveryId, result))
    }
}
