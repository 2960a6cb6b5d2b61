package parcel

import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * State of the unassign sheet: the delivery to unassign, the selected company's id, and whether the
 * request is running.
 */
data class DeliverParcelEvent(
    val baseDeliveryDto: BaseDeliveryDto,
    val companyId: Int,
    val isLoading: Boolean,
)
