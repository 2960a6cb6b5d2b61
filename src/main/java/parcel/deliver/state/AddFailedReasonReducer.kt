/*
 * Appends the FAILED_REASON step to the screen stack in a copy, leaving other fields unchanged.
 */
package parcel.deliver.state

/**
 * Add failed reason.
 */
object AddFailedReasonReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState = state.copy(
        screenStack = state.screenStack + DeliverStep.FAILED_REASON
    )
}
