package obvaZa.stepOne

// State update applied through launchSetState
class SetRecipientStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    /**
     * Changing the site also resets the box type and size to null. Any action other than
     * SelectedSiteAction throws ClassCastException
     */
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                location = (this.action as ParcelAction.SelectedSiteAction).site,
                selectedBoxType = null,
                selectedBoxSize = null
            )
        )
    }
}
