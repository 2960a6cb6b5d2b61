/*
 * Request body carrying an email and a password, both non-null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateUserEmailRequest(

    val email: String,

    val password: String,
)
