/*
 * Reducer for a DropOffChangedAction: stores its dropOff flag in stepOne and clears parcelSender
 * when dropOff is true, otherwise keeping the current sender.
 */
package obvaZa.stepOne

class UpdateLoadingState(val action: ParcelAction) :
    (ObvaZaViewState) -> ObvaZaViewState {
    override fun invoke(state: ObvaZaViewState): ObvaZaViewState {
        with(state.stepOne) {
            val dropOffAction = action as ParcelAction.DropOffChangedAction
            return state.copy(
                stepOne = copy(
                    dropOff = dropOffAction.dropOff,
                    parcelSender = if (dropOffAction.dropOff) {
                        // Switching dropOff back to false later does not bring the cleared sender
                        // back.
                        null
                    } else {
                        state.stepOne.parcelSender
                    }
                )
            )
        }
    }
}
