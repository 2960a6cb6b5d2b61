/*
 * Body for cancelling a delivery: a required company id, an optional note and an optional cancel
 * reason.
 */
package me.direct4.data.main.model.request

import reservation.CancelReason
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelDeliveryRequest(
    val companyId: Int,
    val note: String?,

    val boxReservationStatusEvent: CancelReason?
)
