/*
 * Pops the top screen off screenStack and keeps every other field; an empty stack stays empty.
 */
package app.boxupdate

object ClearBoxesReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
  override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
    return state.copy(
        screenStack = state.screenStack.dropLast(1)
    )
  }
}
