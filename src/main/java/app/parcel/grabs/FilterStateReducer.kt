/*
 * Reducer that replaces the whole filterState with the one carried by a FilterStateChanged action.
 */
package app.parcel.grabs

class FilterStateReducer(
    private val action: UpForGrabsAction
) : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState) =
        (action as UpForGrabsAction.FilterStateChanged).let {
            state.copy(filterState = it.filterState)
        }
}
