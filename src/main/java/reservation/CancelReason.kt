/*
 * Maps each cancel reason to its wire number. Moshi reads and writes the @Json name, and toString
 * gives the same number, so PICK_UP_IN_PERSON becomes "2" both ways.
 */
package reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Why a delivery is cancelled, sent as boxReservationStatusEvent.
 */
@JsonClass(generateAdapter = false)
enum class CancelReason(private val value: Int) {
    @Json(name = "1") PARCEL_TOO_BIG(1),
    @Json(name = "2") PICK_UP_IN_PERSON(2),
    @Json(name = "3") DELIVERY_CANCELED(3);

    override fun toString(): String {
        return this.value.toString()
    }
}
