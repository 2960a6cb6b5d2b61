/*
 * Profile update body whose three optional string fields all default to null.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateUserProfileRequest(

    val firstName: String? = null,

    val lastName: String? = null,

    val language: String? = null,
)
