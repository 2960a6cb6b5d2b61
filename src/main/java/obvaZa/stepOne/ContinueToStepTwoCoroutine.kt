/*
 * Implemented as a suspend function type so it can be launched as a coroutine block; invoking it
 * sends Dismiss on the view model's event channel.
 */
package obvaZa.stepOne

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

class ContinueToStepTwoCoroutine(private val viewModel: ObvaZaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(Dismiss)
    }
}
