/*
 * When run, sends ConfirmAction on the view model's event channel, reading nothing from the view
 * state or scope.
 */
package parcel.deliver.state

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class SendEventCoroutine30(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(ConfirmAction)
    }
}
