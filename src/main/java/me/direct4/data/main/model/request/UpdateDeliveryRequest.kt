/*
 * Delivery update body; assignDeliveryToDefaultUser defaults to true exactly when courierMSISDN is
 * null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateDeliveryRequest(

    val deliveryId: Int,

    val companyId: Int,

    val courierMSISDN: String? = null,

    val assignDeliveryToDefaultUser: Boolean = courierMSISDN == null,
)
