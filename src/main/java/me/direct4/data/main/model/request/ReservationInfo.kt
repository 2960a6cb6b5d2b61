/*
 * Request payload for a box reservation; only boxModel must be supplied, and every other property
 * has a default.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.EBoxModelType

@JsonClass(generateAdapter = true)
data class ReservationInfo(
    val from: String? = null,
    val to: String? = null,
    val postponedReservation: Boolean = false,
    val boxModel: EBoxModelType,
    val boxSize: BoxSizeType? = null
)
