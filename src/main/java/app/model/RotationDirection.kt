/*
 * Rotation directions that Moshi reads from "0" (clockwise) and "1" (counter-clockwise).
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RotationDirection {
    @Json(name = "0") CLOCKWISE,
    @Json(name = "1") COUNTER_CLOCKWISE
}
