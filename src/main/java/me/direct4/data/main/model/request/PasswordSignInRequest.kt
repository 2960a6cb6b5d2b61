/*
 * Holds a username and password, both required, and an optional device id.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordSignInRequest(
    val username: String,
    val password: String,
    val deviceId: String? = null,
)
