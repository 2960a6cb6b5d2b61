/*
 * Moshi maps each format to its @Json number both ways, and toString yields the same number, so
 * HF_WAVGZIP is "1" in JSON and in query text alike.
 */
package token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The form of a box token: NORMAL bytes for Bluetooth, HF_WAVGZIP for the voice token that is
 * played to the box. toString returns the wire number, as query parameters need.
 */
@JsonClass(generateAdapter = false)
enum class TokenFormat(private val value: Int) {
    @Json(name = "0") NORMAL(0),
    @Json(name = "1") HF_WAVGZIP(1);

    override fun toString(): String {
        return this.value.toString()
    }
}
