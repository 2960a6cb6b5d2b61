package parcel.deliver.state

object EnterConfirmCodeState : Function1<DeliverParcelViewState, DeliverParcelViewState> {
    /**
     * Entering the code step also clears any earlier completion error.
     */
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(
            screenStack = ub.t_2.Y1(DeliverStep.ENTER_CONFIRM_CODE, state.screenStack),
            completeDeliveryError = null
        )
}
