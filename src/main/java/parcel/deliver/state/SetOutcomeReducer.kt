package parcel.deliver.state

internal class SetOutcomeReducer(private val action: DeliverAction) :
    (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(
        state: DeliverParcelViewState
    ): DeliverParcelViewState {
        // The action must be a LocationServiceStateParcelAction; any other type throws
        // ClassCastException at this cast.
        return state.copy(
            locationServiceEnabled = (action as DeliverAction.LocationServiceStateParcelAction).isEnabled
        )
    }
}
