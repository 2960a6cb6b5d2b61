/*
 * A suspend function object, run with a coroutine scope, that forwards to the view model's
 * requestNewBoxContinuation.
 */
package delivery

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto
import parcel.deliver.state.requestNewBoxContinuation

/**
 * Asks the server for a bigger box, or for any other box of the site.
 */
class ChangeBoxTask(
    private val viewModel: DeliverParcelViewModel,
    private val delivery: BaseDeliveryDto,
    private val biggerBox: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is inverted: biggerBox true passes false, and biggerBox false passes true.
        viewModel.requestNewBoxContinuation(delivery, !biggerBox)
    }
}
