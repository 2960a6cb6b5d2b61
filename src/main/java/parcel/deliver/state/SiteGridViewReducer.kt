/*
 * A reducer that resets the screen stack to one entry, the site grid view step, discarding the
 * rest.
 */
package parcel.deliver.state

internal object SiteGridViewReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(
            screenStack = listOf(DeliverStep.SITE_GRID_VIEW)
        )
    }
}
