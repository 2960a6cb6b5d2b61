/*
 * Immutable state; assignDelivery reads parcels and companyId and toggles processingRequest
 * through copy.
 */
package assign.accept.state

import me.direct4.data.main.model.response.BaseDeliveryDto

data class AcceptParcelViewState(
    val parcels: List<BaseDeliveryDto>,
    val companyId: Int,
    val processingRequest: Boolean,
)
