package me.direct4.data.main.model.request

import reservation.CancelReason
import com.squareup.moshi.JsonClass as v_2

/**
 * Only companyId is required; note and boxReservationStatusEvent may be absent or null.
 */
@v_2(generateAdapter = true)
data class CancelDeliveryRequest(
    val companyId: Int,
    val note: String?,

    val boxReservationStatusEvent: CancelReason?
)
