/*
 * Assigns the state's deliveries to the chosen courier's MSISDN through the repository, with
 * processingRequest raised during the call, then sends Empty on success or ShowRequestError on an
 * error result.
 */
package app.delivery.event

import result.Result
import me.direct4.business.parcel.assign.AssignParcelViewModel

suspend fun submitCourierChangeEffect(viewModel: AssignParcelViewModel) {
    viewModel.setState { copy(processingRequest = true) }

    val result = viewModel.deliveriesRepository.assignDeliveries(
        companyId = viewModel.company.id,
        deliveries = viewModel.state.value.baseDeliveries,
        courierMSISDN = viewModel.state.value.courier?.courierMSISDN
    )
    // Reset before the result is checked, so both outcomes leave processingRequest false.
    viewModel.setState { copy(processingRequest = false) }

    when (result) {
        is Result.Success -> viewModel.events.send(Empty)
        is Result.ErrorResult -> viewModel.events.send(
            ShowRequestError(errorResult = result)
        )
        else -> {}
    }
}
