/*
 * Holds a box token string that its Moshi adapter decodes from JSON.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoxTokenResponse(
    val token: String
)
