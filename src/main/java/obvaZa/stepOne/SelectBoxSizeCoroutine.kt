/*
 * Built as a suspend function type so OnActionNineCoroutine can pass it directly as a launch
 * block.
 */
package obvaZa.stepOne

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Sends the selected location together with the selected box size.
class SelectBoxSizeCoroutine(
    private val viewModel: ObvaZaViewModel,
    private val viewState: ObvaZaViewState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stepTwo location must be set, or !! throws NullPointerException; a null
        // selectedBoxSize is passed on unchanged.
        viewModel.eventChannel.send(
            OpenSpaceSizePicker(
                viewState.stepTwo.location!!.id,
                viewState.stepTwo.selectedBoxSize,
            ),
        )
    }
}
