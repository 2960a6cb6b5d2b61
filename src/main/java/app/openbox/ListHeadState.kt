/*
 * Reducer that pops the top screen; an empty stack stays empty.
 */
package app.openbox

internal object ListHeadState : (OpenBoxViewState) -> OpenBoxViewState {
    override fun invoke(state: OpenBoxViewState): OpenBoxViewState = state.copy(
        screenStack = state.screenStack.dropLast(1)
    )
}
