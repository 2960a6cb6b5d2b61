/*
 * Kinds of input check, decoded from "0" to "2". NUMERIC and ALPHANUMERIC each select a character
 * pattern in validate, and NO_VALIDATION applies none.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ValidationType(private val value: Int) {
    @Json(name = "0") NO_VALIDATION(0),
    @Json(name = "1") NUMERIC(1),
    @Json(name = "2") ALPHANUMERIC(2)
}
