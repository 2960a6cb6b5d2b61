/*
 * Returns a copy of the view state with openingState set to LOADING.
 */
package parcel.deliver.state

/**
 * Set loading.
 */
object SetLoadingReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) = state.copy(openingState = OpeningState.LOADING)
}
