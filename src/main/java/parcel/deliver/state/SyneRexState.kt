/*
 * Reducer that pushes the alternative-location step and leaves every other field unchanged.
 */
package parcel.deliver.state

object SyneRexState : Function1<DeliverParcelViewState, DeliverParcelViewState> {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(
            screenStack = state.screenStack + DeliverStep.ALTERNATIVE_LOCATION
        )
}
