/*
 * Immutable screen state for assigning parcels; isCourierAssign is declared in the body, so copy
 * recomputes it and equality ignores it.
 */
package app.delivery.event

import me.direct4.business.parcel.assign.AssignType
import me.direct4.data.main.model.response.BaseDeliveryDto

data class AssignParcelViewState(
    val baseDeliveries: List<BaseDeliveryDto>,
    val courier: CourierDto?,
    val assignType: AssignType,
    val processingRequest: Boolean,
) {
    // true for the third AssignType entry
    val isCourierAssign: Boolean = assignType.ordinal == 2
}
