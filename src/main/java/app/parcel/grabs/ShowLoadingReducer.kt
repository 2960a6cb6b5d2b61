/*
 * Reducer that switches inMultiSelectMode on and keeps the selection as it is.
 */
package app.parcel.grabs

internal object ShowLoadingReducer : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState) =
        state.copy(inMultiSelectMode = true)
}
