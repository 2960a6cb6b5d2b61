package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass as v_2

/**
 * password is the only field and must be present and non-null.
 */
@v_2(generateAdapter = true)
data class CompleteRegistrationRequest(
    val password: String
)
