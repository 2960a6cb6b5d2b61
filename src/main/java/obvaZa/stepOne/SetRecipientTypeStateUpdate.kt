package obvaZa.stepOne

// State update applied through launchSetState
class SetRecipientTypeStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Replaces only stepTwo.recipientType; throws ClassCastException unless the action is
     * RecipientTypeChangedAction
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                recipientType = (this.action as ParcelAction.RecipientTypeChangedAction).recipientType
            )
        )
    }
}
