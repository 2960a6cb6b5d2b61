/*
 * State for the cancel confirmation: delivery, failure reason, company id and an in-flight request
 * flag.
 */
package app.cancelconfirm

import me.direct4.data.main.model.response.BaseDeliveryDto
import parcel.deliver.state.DeliverFailedReason

data class CancelDeliveryConfirmationViewState(
    val delivery: BaseDeliveryDto,
    val deliverFailedReason: DeliverFailedReason,
    val companyId: Int,
    val processingRequest: Boolean
)
