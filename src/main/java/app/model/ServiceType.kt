/*
 * Service types that Moshi maps from the JSON codes "0", "1" and "2". toString still gives the
 * constant name.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ServiceType(private val value: Int) {
    @Json(name = "0") NOT_SPECIFIED(0),
    @Json(name = "1") LOGIST(1),
    @Json(name = "2") B2C(2)
}
