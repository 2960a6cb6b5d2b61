package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass as v_2

/**
 * Both fields are required; the adapter throws if either is missing or null.
 */
@v_2(generateAdapter = true)
data class BoxUpdateState(
    val boxId: Int,
    val isUpdateAvailable: Boolean,
)
