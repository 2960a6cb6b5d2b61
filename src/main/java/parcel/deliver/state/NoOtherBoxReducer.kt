/*
 * Appends NO_OTHER_BOX_AVAILABLE to screenStack and keeps earlier steps, so calling it twice adds
 * the step twice.
 */
package parcel.deliver.state

internal object NoOtherBoxReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(
            screenStack = state.screenStack + DeliverStep.NO_OTHER_BOX_AVAILABLE
        )
}
