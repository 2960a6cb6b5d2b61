/*
 * Sends ShowSelectHandler through the view model's events with the current courier's id, or null
 * if none.
 */
package app.delivery.event

import me.direct4.business.parcel.assign.AssignParcelViewModel

suspend fun assignCourierEffect(viewModel: AssignParcelViewModel) {
    viewModel.events.send(
        ShowSelectHandler(
            assigneeId = viewModel.state.value.courier?.courierId
        )
    )
}
