package obvaZa.stepOne

// State update applied through launchSetState
class SetRecipientStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Changing the site also resets sender and recipientType to null. Any action other than
     * SelectedSiteAction throws ClassCastException
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                site = (this.action as ParcelAction.SelectedSiteAction).site,
                sender = null,
                recipientType = null
            )
        )
    }
}
