/*
 * Visibility codes stored as strings, and toString returns that string. The codes 1, 2, 4 and 8
 * add up to ALL's 15, so 1 + 2 + 4 + 8 = 15.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Visibility(private val _name: String) {
    @Json(name = "1") PRIVATE("1"),
    @Json(name = "2") PUBLIC("2"),
    @Json(name = "4") COMMUNITY("4"),
    @Json(name = "8") PROXY("8"),
    @Json(name = "15") ALL("15");

    override fun toString(): String {
        return _name
    }
}
