/*
 * Reloads the box size list in the view model's state from box availability for its location and
 * selected company. Available counts are summed per size across all slot-status groups and sorted
 * by size. The list is then prefixed with an ANY entry that holds the overall available count. An
 * error, or a success with no counts, clears the items and sets an error result.
 */
package boxsize

import me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.MultispaceDoorsCountBySize
import app.model.SlotStatus
import result.Result

internal suspend fun BoxSizeSelectionViewModel.refreshCoroutine() {
    setState { copy(refreshing = true) }
    val response = locationsRepository.getBoxesAvailabilityCount(locationId, userCompaniesRepository.getSelectedCompany().id, null)
    when {
        // A success whose counts are null or empty falls through to the else branch and is
        // reported as an Empty error.
        response is Result.Success && !response.data.counts.isNullOrEmpty() -> {
            // Each slot-status group becomes a size-to-count map; non-AVAILABLE groups still list
            // their sizes with zero, and entries without a size are dropped.
            val spaceSizeCountList = response.data.counts!!
                .map { countBySlotStatus ->
                    countBySlotStatus.countsByModel
                        .mapNotNull { it.sizes }
                        .flatten()
                        .groupBy { it.spaceSize }
                        .filterKeys { it != null }
                        .mapKeys { it.key as BoxSizeType }
                        .mapValues { (_, counts) ->
                            // Only slots that are available count toward a size's total
                            counts.sumOf { count ->
                                if (countBySlotStatus.availabilityType == SlotStatus.AVAILABLE) count.count else 0
                            }
                        }
                }

            // Merges the per-group maps over the union of their keys, e.g. {S:2} and {S:3, M:0}
            // give {S:5, M:0}.
            val accumulatedByBoxSize = spaceSizeCountList.fold(emptyMap<BoxSizeType, Int>()) { accumulated, mapBySlotStatus ->
                (accumulated.keys + mapBySlotStatus.keys).associateWith { spaceSize ->
                    val accumulatedCount = accumulated[spaceSize] ?: 0
                    val listOfCountBySlotStatus = mapBySlotStatus[spaceSize] ?: 0
                    accumulatedCount + listOfCountBySlotStatus
                }
            }
            // The comparator's non-null requirement holds because null sizes were filtered out
            // above.
            val list = accumulatedByBoxSize.map { (size, count) -> MultispaceDoorsCountBySize(count = count, spaceSize = size) }
                .sortedWith(BoxSizeTypeComparator())
                .toMutableList()
            // ANY goes first and uses availableBoxesCount from the response, not the sum of the
            // per-size counts.
            list.add(0, MultispaceDoorsCountBySize(count = response.data.availableBoxesCount, spaceSize = BoxSizeType.ANY))
            setState { copy(refreshing = false, items = list, errorResult = null) }
        }

        // Items are emptied so the previous list is not shown alongside the error.
        response is Result.ErrorResult -> setState { copy(refreshing = false, items = emptyList(), errorResult = response) }
        else -> setState {
            copy(
                refreshing = false,
                items = emptyList(),
                errorResult = Result.ErrorResult.Empty(null),
            )
        }
    }
}
