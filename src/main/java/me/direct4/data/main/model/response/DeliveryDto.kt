/*
 * Wraps a single required integer id read from JSON responses.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryDto(val id: Int)
