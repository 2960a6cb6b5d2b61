/*
 * Body listing the box ids to check for updates; the list is required.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckForUpdatesRequest(
    val boxIds: List<Int>
)
