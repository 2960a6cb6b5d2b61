package boxtype

import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.EBoxModelType
import result.Result

/**
 * The box-type sheet's state: the site's box models with their free counts, the model picked
 * before, and the last load error (RefreshTypesCoroutine empties the items whenever it sets one).
 */
data class BoxTypeSelectionViewState(
    val isLoading: Boolean,
    val selectedType: EBoxModelType?,
    val items: List<AvailabilityCountByModelItemDto>,
    val error: Result.ErrorResult?,
)
