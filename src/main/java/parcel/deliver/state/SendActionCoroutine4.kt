/*
 * When run, sends the ActionNavigateBack object on the view model's event channel, reading nothing
 * from state.
 */
package parcel.deliver.state

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class SendActionCoroutine4(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(ActionNavigateBack)
    }
}
