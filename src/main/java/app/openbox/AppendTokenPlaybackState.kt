/*
 * Reducer that appends a TOKEN_PLAYBACK step to the end of the current screen stack.
 */
package app.openbox

internal object AppendTokenPlaybackState : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(state: OpenBoxViewState): OpenBoxViewState = state.copy(
        screenStack = state.screenStack + PendingStep.TOKEN_PLAYBACK
    )
}
