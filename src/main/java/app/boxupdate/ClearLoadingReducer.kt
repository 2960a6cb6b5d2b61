/*
 * Returns a copy of the state with showSpaceInfo set to false and nothing else changed.
 */
package app.boxupdate

class ClearLoadingReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
    override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
        return state.copy(showSpaceInfo = false)
    }
}
