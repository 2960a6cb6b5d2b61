/*
 * Sets openingState to LOADING in a state copy, with the same effect as SetLoadingReducer.
 */
package parcel.deliver.state

/**
 * Set progress.
 */
object SetProgressReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) = state.copy(openingState = OpeningState.LOADING)
}
