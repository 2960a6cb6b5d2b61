package app.openbox

/**
 * Marks the screen as looking for the box over Bluetooth.
 */
object LaunchSetScanning : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(value: OpenBoxViewState): OpenBoxViewState {
        return value.copy(openingState = OpeningState.Connecting)
    }
}
