package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass as v_2

/**
 * Its adapter throws if token is missing or null; there is no default.
 */
@v_2(generateAdapter = true)
data class BoxTokenResponse(
    val token: String
)
