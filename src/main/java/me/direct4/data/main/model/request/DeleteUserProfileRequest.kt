package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and neither may be null in JSON.
 */
@JsonClass(generateAdapter = true)
data class DeleteUserProfileRequest(
    val reason: String,
    val deleteConfirmation: String
)
