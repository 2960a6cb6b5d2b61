/*
 * Body finishing a password reset; msisdn, token, password and its confirmation are all required
 * strings.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteResetPasswordRequest(
    val msisdn: String,
    val token: String,
    val password: String,
    val passwordConfirmation: String
)
