/*
 * Lists delivery states that Moshi reads and writes as the strings "0" to "7". toString returns
 * the same number, so each constant prints as its wire code.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DeliveryState(private val value: Int) {
    @Json(name = "0") UP_FOR_GRABS(0),
    @Json(name = "1") READY_FOR_DELIVERY(1),
    @Json(name = "2") WAITING_FOR_CUSTOMER(2),
    @Json(name = "3") READY_FOR_PICK_UP(3),
    @Json(name = "4") OVERDUE(4),
    @Json(name = "5") DONE(5),
    @Json(name = "6") CANCELED(6),
    @Json(name = "7") FAILED(7);

    override fun toString(): String {
        return this.value.toString()
    }
}
