/*
 * Groups a list of reservation requests under one companyId, serialized by Moshi's generated
 * adapter.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReservationsBatchRequest(
    val companyId: Int,
    val reservations: List<CreateReservationRequest>
)
