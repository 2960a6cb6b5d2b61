/*
 * Reducer that copies a Bluetooth on/off flag from its event into the view state.
 */
package app.openbox

class LaunchSetInstructions(private val state: OpenBoxEvent) : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(value: OpenBoxViewState): OpenBoxViewState {
        // The event must be BluetoothStateChanged; any other subtype makes the cast throw
        // ClassCastException.
        return value.copy(
            bluetoothEnabled = (state as OpenBoxEvent.BluetoothStateChanged).isEnabled
        )
    }
}
