/*
 * Reducer that pushes the confirm-code step onto the screen stack and clears any earlier
 * completion error.
 */
package parcel.deliver.state

object EnterConfirmCodeState : Function1<DeliverParcelViewState, DeliverParcelViewState> {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(
            screenStack = state.screenStack + DeliverStep.ENTER_CONFIRM_CODE,
            completeDeliveryError = null
        )
}
