package parcel.deliver.state

/**
 * Set confirm inside.
 */
object SetConfirmInsideReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * Replaces the whole stack with one step and clears hasBackStack while showing content.
     */
    override fun invoke(state: DeliverParcelViewState) = state.copy(
        screenStack = listOf(DeliverStep.CONFIRM_PARCEL_INSIDE),
        openingState = OpeningState.CONTENT,
        hasBackStack = false
    )
}
