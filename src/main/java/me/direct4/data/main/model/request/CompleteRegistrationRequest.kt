/*
 * Body carrying the password that completes a registration; the password is required.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteRegistrationRequest(
    val password: String
)
