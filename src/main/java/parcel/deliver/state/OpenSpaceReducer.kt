package parcel.deliver.state

/**
 * Only isOpen changes; screenStack and every other field carry over.
 */
internal object OpenSpaceReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(isOpen = true)
}
