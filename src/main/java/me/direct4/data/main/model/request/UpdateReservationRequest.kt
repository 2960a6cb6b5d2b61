/*
 * Reservation update body: companyId has no default but may be null, and the other three fields
 * default to null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public data class UpdateReservationRequest(

    val companyId: Int?,

    val changeBoxInLocationRandomly: Boolean? = null,

    val changeBoxInLocationToBiggerRandomly: Boolean? = null,

    val reservationDate: OffsetDateTime? = null,
)
