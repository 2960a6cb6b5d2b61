package obvaZa.stepOne

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Sends the selected location together with the model type of the selected box.
class LocationBoxTypeCoroutine(private val viewModel: ObvaZaViewModel, private val viewState: ObvaZaViewState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws NullPointerException when no location is set; an unselected box type is sent as a
        // null model type.
        viewModel.eventChannel.send(
            OpenBoxTypePicker(
                viewState.stepTwo.location!!.id,
                viewState.stepTwo.selectedBoxType?.modelType,
            ),
        )
    }
}
