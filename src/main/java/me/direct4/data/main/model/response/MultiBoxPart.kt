/*
 * A box position given by X and Y, with its doors; doors can be reassigned after creation.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiBoxPart(
    val positionX: Int,
    val positionY: Int,
    var doors: List<DoorsPart>,
)
