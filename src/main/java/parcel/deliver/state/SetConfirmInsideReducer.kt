package parcel.deliver.state

/**
 * Set confirm inside.
 */
object SetConfirmInsideReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * Replaces the whole stack with one step, so there is no back stack, and ends the opening.
     */
    override fun invoke(state: DeliverParcelViewState) = state.copy(
        screenStack = listOf(DeliverStep.CONFIRM_PARCEL_INSIDE),
        openingState = 1
    )
}
