/*
 * Immutable state for the second step of the flow, built with defaults and changed through
 * data-class copies.
 */
package obvaZa.stepOne

import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.EBoxModelType
import me.direct4.data.main.model.response.LocationDto

data class ObvaZaStepTwoState(
    val dropOff: Boolean = false,
    val recipientMsisdn: String = "",
    val location: LocationDto? = null,
    val selectedBoxType: AvailabilityCountByModelItemDto? = null,
    val selectedBoxSize: BoxSizeType? = null,
    val canAssign: Boolean = false,
    val assigneeId: Int? = null,
    val assigneeFullName: String? = null,
    val assigneeMsisdn: String? = null,
    val creatingInProgress: Boolean = false,
) {
    /**
     * True only when a box type is selected and its modelType is MULTIBOX_TYPE_A; no selection
     * gives false. Like hasLocation, it is computed once per instance and, being declared in the
     * body, is left out of equals, hashCode and copy.
     */
    val multiboxSelected = selectedBoxType?.modelType == EBoxModelType.MULTIBOX_TYPE_A

    val hasLocation = location != null
}
