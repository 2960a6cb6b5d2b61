package obvaZa.stepOne

// State update applied through launchSetState
class SetSenderStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Replaces only stepTwo.sender; any action other than SenderChangedAction throws
     * ClassCastException
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                sender = (this.action as ParcelAction.SenderChangedAction).sender
            )
        )
    }
}
