/*
 * Location alternative record with required Int fields and nullable name, address and note.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationAlternativeDto(
  val locationAlternativeId: Int,
  val locationId: Int,
  val name: String?,
  val address: String?,
  val note: String?,
  val companyId: Int,
)
