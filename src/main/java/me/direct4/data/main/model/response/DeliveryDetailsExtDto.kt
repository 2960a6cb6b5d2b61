/*
 * Pairs one delivery's details with its list of logged activity entries, both required.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryDetailsExtDto(
    val deliveryDetails: DeliveryDetailsDto,
    val logActivity: List<DeliveryLogActivityDto>
)
