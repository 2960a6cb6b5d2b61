package me.direct4.data.main.model.request

import xa.v_2

/**
 * boxIds must be present and non-null; an empty list is accepted.
 */
@v_2(generateAdapter = true)
data class CheckForUpdatesRequest(
    val boxIds: List<Int>
)
