package app.parcel.grabs

/**
 * Ids come from the loaded deliveries; duplicate ids collapse into one entry.
 */
object SelectedIdsReducer : (UpForGrabsViewState) -> UpForGrabsViewState {
    // Toggles between selecting every delivery and selecting none.
    override fun invoke(state: UpForGrabsViewState) =
        state.copy(selectedIds = if (state.allSelected()) emptySet() else
            state.deliveries.map { it.id }.toSet())
}
