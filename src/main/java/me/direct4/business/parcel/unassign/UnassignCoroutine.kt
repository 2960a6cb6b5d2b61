/*
 * Runs one unassign request for the sheet and reports the result as a single event.
 */
package me.direct4.business.parcel.unassign

import app.ui.actions.getErrorTitle
import parcel.CloseMessage
import parcel.ErrorMessage
import result.Result

/**
 * Unassigns the sheet's delivery: it is handed to the company's default user (no courier named),
 * which puts it back among the parcels up for grabs. isLoading is true while the request runs;
 * success closes the sheet, a failure shows the error.
 */
suspend fun unassignCoroutine(viewModel: UnassignParcelViewModel) {
    viewModel.setState { copy(isLoading = true) }
    // Read after the loading flag is set, so the company id and delivery come from the latest
    // state.
    val state = viewModel.stateFlow.value
    val result = viewModel.deliveriesRepository.assignDelivery(state.companyId, state.baseDeliveryDto, null)
    // Cleared before any event is sent, whatever the result.
    viewModel.setState { copy(isLoading = false) }
    // Results other than success or error send nothing; loading is already false then.
    when (result) {
        is Result.Success -> viewModel.events.send(CloseMessage)
        is Result.ErrorResult -> viewModel.events.send(ErrorMessage(result.getErrorTitle()))
        else -> {}
    }
}
