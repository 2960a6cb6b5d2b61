/*
 * Defines the token kinds with their wire numbers. Moshi uses the @Json names and toString the
 * value, so VOICE_TOKEN reads as "1" both ways.
 */
package token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a management token is for; toString returns the wire number.
 */
@JsonClass(generateAdapter = false)
enum class TokenType(private val value: Int) {
    @Json(name = "0") MAINTENANCE(0),
    @Json(name = "1") VOICE_TOKEN(1);

    override fun toString(): String {
        return this.value.toString()
    }
}
