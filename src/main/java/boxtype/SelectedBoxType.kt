package boxtype

import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto

/**
 * The box-type sheet's one-shot event: the model the user picked, returned to the caller.
 */
data class SelectedBoxType(val selectedBoxType: AvailabilityCountByModelItemDto)
