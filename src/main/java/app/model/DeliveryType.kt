/*
 * Maps delivery types to their JSON codes. The codes are 0, 1, 2, 4, 8 and 16, and toString yields
 * the code, for example "16" for RETURN.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DeliveryType(private val value: Int) {
    @Json(name = "0") UNKNOWN(0),
    @Json(name = "1") LOGIST_DELIVERY(1),
    @Json(name = "2") BUSINESS_TO_CUSTOMER(2),
    @Json(name = "4") FRIEND_TO_FRIEND(4),
    @Json(name = "8") CONTACTLESS(8),
    @Json(name = "16") RETURN(16);

    override fun toString(): String {
        return this.value.toString()
    }
}
