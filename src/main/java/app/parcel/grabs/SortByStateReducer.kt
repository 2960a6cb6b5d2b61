/*
 * Reducer that stores a ChangedSortBy action's sort order as sortState. Other action subtypes make
 * the cast throw.
 */
package app.parcel.grabs

internal class SortByStateReducer(private val action: UpForGrabsAction) : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState): UpForGrabsViewState =
        (action as UpForGrabsAction.ChangedSortBy).let { state.copy(sortState = it.sortBy) }
}
