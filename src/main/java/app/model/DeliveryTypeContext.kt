/*
 * Moshi maps the JSON names "1" and "2" to the constants.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether the courier brings the parcel to the locker or takes it out; toString returns the wire
 * number, as query parameters need.
 */
@JsonClass(generateAdapter = false)
enum class DeliveryTypeContext(private val value: Int) {
    @Json(name = "1") DELIVER(1),
    @Json(name = "2") PICK_UP(2);

    /**
     * This also changes what string templates and logs print: DELIVER appears as 1.
     */
    override fun toString(): String {
        return this.value.toString()
    }
}
