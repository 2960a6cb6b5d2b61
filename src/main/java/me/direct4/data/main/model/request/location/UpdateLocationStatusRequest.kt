/*
 * Holds one required isEnabled flag; @JsonClass makes Moshi generate its JSON adapter.
 */
package me.direct4.data.main.model.request.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLocationStatusRequest(
    val isEnabled: Boolean)
