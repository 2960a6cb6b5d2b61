/*
 * Pairs a box id with whether an update is available for it.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoxUpdateState(
    val boxId: Int,
    val isUpdateAvailable: Boolean,
)
