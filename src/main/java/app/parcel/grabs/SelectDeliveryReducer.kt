/*
 * Reducer that adds the action's delivery id to selectedIds. It needs a SelectDelivery action, or
 * the cast throws.
 */
package app.parcel.grabs

class SelectDeliveryReducer(
    private val action: UpForGrabsAction
) : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState) =
        (action as UpForGrabsAction.SelectDelivery).let {
            state.copy(selectedIds = state.selectedIds + it.delivery.id)
        }
}
