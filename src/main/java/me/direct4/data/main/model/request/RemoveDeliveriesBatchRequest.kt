/*
 * Holds a company id plus a list of delivery ids.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveDeliveriesBatchRequest(
    val companyId: Int,
    val deliveryIds: List<Int>,
)
