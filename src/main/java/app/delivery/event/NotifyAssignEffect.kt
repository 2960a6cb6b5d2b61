/*
 * Sends ShowAllDeliveries through the view model's events, carrying the deliveries held in its
 * current state.
 */
package app.delivery.event

import me.direct4.business.parcel.assign.AssignParcelViewModel

suspend fun notifyAssignEffect(viewModel: AssignParcelViewModel) {
    viewModel.events.send(
        ShowAllDeliveries(
            baseDeliveries = viewModel.state.value.baseDeliveries
        )
    )
}
