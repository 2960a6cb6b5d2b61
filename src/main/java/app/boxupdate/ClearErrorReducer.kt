/*
 * Returns a copy of the state with showSpaceInfo set to true and nothing else changed.
 */
package app.boxupdate

class ClearErrorReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
    override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
        return state.copy(showSpaceInfo = true)
    }
}
