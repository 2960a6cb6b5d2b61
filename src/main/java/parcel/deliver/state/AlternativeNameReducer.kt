package parcel.deliver.state

/**
 * The action must be SyneRexNameAction; any other type throws ClassCastException on
 * invoke.
 */
internal class AlternativeNameReducer(private val action: DeliverAction) :
    (DeliverParcelViewState) -> DeliverParcelViewState {

    override fun invoke(state: DeliverParcelViewState) =
        (action as DeliverAction.SyneRexNameAction).let { action ->
            state.copy(altLocationManualName = action.name)
        }
}
