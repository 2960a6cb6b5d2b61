/*
 * Delete sheet state: the parcels to remove, their company id, and whether a request is running.
 */
package app.parcel.delete

import me.direct4.data.main.model.response.BaseDeliveryDto

data class DeleteParcelViewState(
    val parcels: List<BaseDeliveryDto>,
    val companyId: Int,
    val processingRequest: Boolean
)
