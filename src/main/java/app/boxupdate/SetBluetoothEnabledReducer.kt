/*
 * Reducer setting bluetoothEnabled from a BluetoothStateChanged event; any other event type throws
 * ClassCastException when applied.
 */
package app.boxupdate

internal class SetBluetoothEnabledReducer(
    private val event: UpdateBoxEvent
) : (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
    viewState.copy(bluetoothEnabled = (event as UpdateBoxEvent.BluetoothStateChanged).isEnabled)
})
