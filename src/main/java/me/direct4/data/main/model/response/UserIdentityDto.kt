/*
 * Holds four required identity values, which Moshi parses with its generated adapter.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdentityDto(
  val userId: Int,
  val userName: String,
  val userToken: String,
  val locale: String
)
