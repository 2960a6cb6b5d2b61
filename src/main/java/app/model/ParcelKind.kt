/*
 * Parcel kinds that Moshi decodes from "0" to "2". The public value exposes each code as an Int.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ParcelKind(val value: Int) {
    @Json(name = "0") UNKNOWN(0),
    @Json(name = "1") LOCATION(1),
    @Json(name = "2") PARCEL(2)
}
