package me.direct4.data.main.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error response data model
 */
@JsonClass(generateAdapter = true)
public data class ErrorResponse(
  @Json(name = "message")
  public val message: String? = null,
  @Json(name = "errorNumber")
  public val errorNumber: Int
) {
  /** The name some repositories read errorNumber by. */
  val code: Int get() = errorNumber
}
