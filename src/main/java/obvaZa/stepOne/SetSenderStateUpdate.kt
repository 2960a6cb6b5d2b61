package obvaZa.stepOne

// State update applied through launchSetState
class SetSenderStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Replaces only stepTwo.selectedBoxType; any action other than SelectedBoxModelAction throws
     * ClassCastException
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                selectedBoxType = (this.action as ParcelAction.SelectedBoxModelAction).boxModel
            )
        )
    }
}
