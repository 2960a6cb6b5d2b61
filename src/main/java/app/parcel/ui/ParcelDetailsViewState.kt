/*
 * Immutable snapshot of the parcel details screen; ClearReopenTimeout and ReopenTimeUpdater
 * produce changed copies through copy.
 */
package app.parcel.ui

import app.repository.PermissionAuthority
import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.DeliveryDetailsDto
import me.direct4.data.main.model.response.DeliveryLogActivityDto
import parcel.action.ParcelActions

/**
 * reopenTimeOutEnd is an epoch-millisecond instant, and null means no countdown;
 * ClearReopenTimeout requires permissionAuthority and baseDelivery to be non-null.
 */
data class ParcelDetailsViewState(
    val deliveryId: Int,
    val baseDelivery: BaseDeliveryDto?,
    val deliveryDetails: DeliveryDetailsDto?,
    val logActivity: List<DeliveryLogActivityDto>?,
    val refreshing: Boolean,
    val updatedAssignee: Boolean,
    val permissionAuthority: PermissionAuthority?,
    val parcelActions: ParcelActions?,
    val userMsisdn: String,
    val reopenTimeOutEnd: Long?
)
