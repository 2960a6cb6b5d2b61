/*
 * Reducer copying isEnabled of a LocationServiceStateChanged event into locationServiceEnabled;
 * other event types throw ClassCastException.
 */
package app.boxupdate

internal class SetLocationServiceReducer(
    private val event: UpdateBoxEvent
) : (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
    viewState.copy(
        locationServiceEnabled = (event as UpdateBoxEvent.LocationServiceStateChanged).isEnabled
    )
})
