package parcel.deliver.state

/**
 * Only doorOpenedBTConfirmed changes; screenStack and every other field carry over.
 */
internal object OpenSpaceReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(doorOpenedBTConfirmed = true)
}
