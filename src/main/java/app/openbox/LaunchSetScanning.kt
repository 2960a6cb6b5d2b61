package app.openbox

/**
 * Sets hasBackStack, so OpenBoxViewStateObserver moves to ListHeadState instead of exiting.
 */
object LaunchSetScanning : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(value: OpenBoxViewState): OpenBoxViewState {
        return value.copy(hasBackStack = true)
    }
}
