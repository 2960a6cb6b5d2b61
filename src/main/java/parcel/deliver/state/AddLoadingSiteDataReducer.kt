/*
 * Appends LOADING_SITE_DATA to the screen stack in a copied view state, leaving every other field
 * as it was.
 */
package parcel.deliver.state

/**
 * Add loading site data screen.
 */
object AddLoadingSiteDataReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState = state.copy(
        screenStack = state.screenStack + DeliverStep.LOADING_SITE_DATA
    )
}
