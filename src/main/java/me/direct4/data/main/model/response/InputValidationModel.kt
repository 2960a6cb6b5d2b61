/*
 * Holds input length limits and a character rule, and keys absent from JSON take these defaults.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass
import app.model.ValidationType

@JsonClass(generateAdapter = true)
data class InputValidationModel(
  val minCodeLength: Int = 1,
  val maxCodeLength: Int = 140,
  val allowedCharacters: ValidationType? =
      ValidationType.NO_VALIDATION
)
