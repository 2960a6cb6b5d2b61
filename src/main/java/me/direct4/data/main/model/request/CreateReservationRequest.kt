/*
 * Reservation request model; when it is built without assignDeliveryToDefaultUser, that flag
 * becomes true exactly when courierMSISDN is null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReservationRequest(
    val companyId: Int,
    val deliveryId: Int,
    val courierMSISDN: String?,
    val assignDeliveryToDefaultUser: Boolean = (courierMSISDN == null)
)
