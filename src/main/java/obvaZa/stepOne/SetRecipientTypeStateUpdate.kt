package obvaZa.stepOne

// State update applied through launchSetState
class SetRecipientTypeStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Replaces only stepTwo.selectedBoxSize; throws ClassCastException unless the action is
     * SelectedBoxSizeAction
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                selectedBoxSize = (this.action as ParcelAction.SelectedBoxSizeAction).boxSize
            )
        )
    }
}
