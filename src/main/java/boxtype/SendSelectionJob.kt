/*
 * Wraps an OnSelect action's box in a SelectedBoxType event and emits it on the view model's
 * eventChannel.
 */
package boxtype

import me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel

internal class SendSelectionJob(
    private val viewModel: BoxTypeSelectionViewModel,
    private val action: BoxTypeAction,
) {
    suspend fun run() {
        // Construct only with OnSelect; any other action fails the cast.
        viewModel.eventChannel.emit(
            SelectedBoxType(
                selectedBoxType = (action as BoxTypeAction.OnSelect).selectedBoxType
            )
        )
    }
}
