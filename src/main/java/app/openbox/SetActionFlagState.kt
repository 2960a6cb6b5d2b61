/*
 * Reducer storing the event's isEnabled as locationServiceEnabled; any other event type makes the
 * cast throw.
 */
package app.openbox

internal class SetActionFlagState(private val action: OpenBoxEvent) :
    (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(state: OpenBoxViewState): OpenBoxViewState = state.copy(
        locationServiceEnabled = (action as OpenBoxEvent.LocationServiceStateChanged).isEnabled
    )
}
