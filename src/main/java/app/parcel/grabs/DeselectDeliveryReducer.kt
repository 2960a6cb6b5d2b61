/*
 * Reducer that removes the action's delivery id from selectedIds. It needs a DeselectDelivery
 * action, or the cast throws.
 */
package app.parcel.grabs

class DeselectDeliveryReducer(
    private val action: UpForGrabsAction
) : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState) =
        (action as UpForGrabsAction.DeselectDelivery).let {
            state.copy(selectedIds = state.selectedIds - it.delivery.id)
        }
}
