package parcel.deliver.state

/**
 * The action must be SyneRexAddressAction; any other type throws ClassCastException on
 * invoke.
 */
internal class AlternativeAddressReducer(private val action: DeliverAction) :
    (DeliverParcelViewState) -> DeliverParcelViewState {

    override fun invoke(state: DeliverParcelViewState) =
        (action as DeliverAction.SyneRexAddressAction).let { action ->
            state.copy(altLocationManualAddress = action.address)
        }
}
