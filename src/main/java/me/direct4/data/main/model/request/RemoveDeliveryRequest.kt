/*
 * Holds the company id and one delivery id to remove.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveDeliveryRequest(
    val companyId: Int,
    val deliveryId: Int,
)
