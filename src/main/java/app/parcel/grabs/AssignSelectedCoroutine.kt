/*
 * Reads the current selection from the view model's state and emits an assign-parcels event for
 * it.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun assignSelected(viewModel: UpForGrabsViewModel) {
    val selectedDeliveries = viewModel.stateFlow.value.getSelectedDeliveries()
    viewModel.eventChannel.send(UpForGrabsAction2.ShowAssignParcels(selectedDeliveries))
}
