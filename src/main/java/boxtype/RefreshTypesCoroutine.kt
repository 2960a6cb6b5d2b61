/*
 * One load pass for the box-type sheet, done entirely through the view model it is given. It reads
 * the location id and the selected company from that view model, asks its locations repository for
 * availability counts, and writes the outcome back with setState.
 */
package boxtype

import app.model.SlotStatus
import me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel
import result.Result

/**
 * Loads the site's box models with their free counts. Every branch sets isLoading back to false.
 */
internal class RefreshTypesCoroutine(
    private val viewModel: BoxTypeSelectionViewModel,
) {
    suspend fun run() {
        // Set before the request suspends, so the sheet shows loading for the whole call.
        viewModel.setState { copy(isLoading = true) }
        val response = viewModel.locationsRepository.getBoxesAvailabilityCount(
            viewModel.locationId,
            viewModel.userCompaniesRepository.getSelectedCompany().id,
            null
        )
        if (response is Result.Success && !response.data.counts.isNullOrEmpty()) {
            // One row per model: only its available slots count, so a model with none left shows 0.
            val items = response.data.counts!!
                .flatMap { countBySlotStatus ->
                    countBySlotStatus.countsByModel.map {
                        // For example, model A with 3 AVAILABLE slots and 2 slots of another
                        // status gives rows of 3 and 0. The grouping below sums them to a single
                        // row A with 3.
                        it.copy(count = if (countBySlotStatus.availabilityType == SlotStatus.AVAILABLE) it.count else 0)
                    }
                }
                .groupBy { it.modelType }
                .map { (_, models) -> models.first().copy(count = models.sumOf { it.count }) }
            viewModel.setState { copy(isLoading = false, items = items, error = null) }
        } else {
            // A success with no counts is reported as an Empty error.
            val error = response as? Result.ErrorResult ?: Result.ErrorResult.Empty(null)
            viewModel.setState { copy(isLoading = false, items = emptyList(), error = error) }
        }
    }
}
