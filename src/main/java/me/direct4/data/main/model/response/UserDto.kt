/*
 * Carries twelve non-null user profile properties, which Moshi maps one-to-one onto JSON names
 * through its generated UserDtoJsonAdapter.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
  val userId: Int,
  val msisdn: String,
  val msisdnCountryCode: String,
  val msisdnNumberOnly: String,
  val email: String,
  val displayName: String,
  val firstName: String,
  val lastName: String,
  val language: String,
  val isEmailVerified: Boolean,
  val isMSISDNVerified: Boolean,
  val isAdministrator: Boolean,
)
