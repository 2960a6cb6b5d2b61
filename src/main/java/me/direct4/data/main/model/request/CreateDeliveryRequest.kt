/*
 * Carries the data for creating a delivery and is serialized by Moshi's generated adapter.
 * companyId, deliveryContent, userToUsername and assignDeliveryToDefaultUser are required, and the
 * other four fields may be null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass
import me.direct4.data.main.model.response.DeliveryUserDto

@JsonClass(generateAdapter = true)
data class CreateDeliveryRequest(
    val companyId: Int,
    val locationId: Int?,
    val deliveryContent: String,
    val userToUsername: String,
    val courierMSISDN: String?,
    val reservation: ReservationInfo?,
    val assignDeliveryToDefaultUser: Boolean,
    val deliveryUserSender: DeliveryUserDto?
)
