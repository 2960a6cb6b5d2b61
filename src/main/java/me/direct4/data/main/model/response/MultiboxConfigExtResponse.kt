/*
 * A multibox configuration: its id, door count, orientation, parts and terminal. multiBoxParts
 * falls back to an empty list when the JSON omits it.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.RotationDirection

@JsonClass(generateAdapter = true)
data class MultiboxConfigExtResponse(
    val id: Int,
    val numberOfDoors: Int,
    val orientation: RotationDirection,
    @Json(name = "multiboxParts")
    var multiBoxParts: List<MultiBoxPart>? = emptyList(),
    val terminalId: Int,
)
