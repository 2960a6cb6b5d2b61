package app.parcel.grabs

// Drops the current selection and leaves multi-select mode.
internal object ClearSortByReducer : (UpForGrabsViewState) -> UpForGrabsViewState {
    /**
     * Every other field, including sortState, carries over from the previous state.
     */
    override fun invoke(state: UpForGrabsViewState) =
        state.copy(selectedIds = emptySet(), inMultiSelectMode = false)
}
