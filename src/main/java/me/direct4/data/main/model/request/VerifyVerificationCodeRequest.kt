/*
 * Carries the required msisdn and code strings; @JsonClass makes Moshi generate the adapter for
 * it.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyVerificationCodeRequest(
    val msisdn: String,
    val code: String)
