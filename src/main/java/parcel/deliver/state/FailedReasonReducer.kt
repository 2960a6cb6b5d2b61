/*
 * Stores a ChangeFailedReasonAction's reason in state. If it is constructed with any other action,
 * invoke throws ClassCastException.
 */
package parcel.deliver.state

internal class FailedReasonReducer(private val action: DeliverAction) :
    (DeliverParcelViewState) -> DeliverParcelViewState {

    override fun invoke(state: DeliverParcelViewState) =
        (action as DeliverAction.ChangeFailedReasonAction).let { action ->
            state.copy(deliverFailedReason = action.reason)
        }
}
