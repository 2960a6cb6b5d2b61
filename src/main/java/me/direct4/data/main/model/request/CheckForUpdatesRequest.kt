package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass as v_2

/**
 * boxIds must be present and non-null; an empty list is accepted.
 */
@v_2(generateAdapter = true)
data class CheckForUpdatesRequest(
    val boxIds: List<Int>
)
