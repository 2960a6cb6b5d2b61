package app.openbox

/**
 * Valid only for LocationServiceStateChanged; any other action makes the cast throw
 * ClassCastException.
 */
private class SetActionFlagState(private val action: OpenBoxEvent) :
    (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(state: OpenBoxViewState): OpenBoxViewState = state.copy(
        bluetoothEnabled = (action as OpenBoxEvent.LocationServiceStateChanged).isEnabled
    )
}
