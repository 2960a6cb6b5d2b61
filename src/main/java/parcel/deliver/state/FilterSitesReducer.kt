package parcel.deliver.state

object FilterSitesReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * selectedAltLocationType is cleared with the stack change so no earlier selection carries over.
     */
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState = state.copy(
        screenStack = state.screenStack.dropLast(1),
        selectedAltLocationType = null
    )
}
