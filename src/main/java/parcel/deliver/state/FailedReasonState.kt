package parcel.deliver.state

class FailedReasonState(private val reason: DeliverAction) : Function1<DeliverParcelViewState, DeliverParcelViewState> {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
         // Precondition: reason must be a SelectSyneRexAction, or the cast throws.
         return state.copy(
             selectedAltLocationType = (reason as DeliverAction.SelectSyneRexAction).altLocation
         )
    }
}
