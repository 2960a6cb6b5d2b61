/*
 * Parses and writes InputValidationModel for Moshi, matching its three keys by index and skipping
 * unknown ones. Reading each key clears one mask bit (1, 2 or 4). If all three bits end up
 * cleared, every value came from JSON and the plain constructor runs. Otherwise a cached
 * reflective constructor receives the mask, so absent parameters take their declared defaults of
 * 1, 140 or NO_VALIDATION. Both int fields share one adapter.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model.ValidationType

class InputValidationModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InputValidationModel>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("minCodeLength", "maxCodeLength", "allowedCharacters")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minCodeLength")

  private val allowedCharactersAdapter: JsonAdapter<ValidationType?> =
      moshi.adapter(ValidationType::class.java, emptySet(), "allowedCharacters")

  @Volatile
  private var constructorRef: Constructor<InputValidationModel>? = null

  override fun fromJson(reader: JsonReader): InputValidationModel {
    var minCodeLength: Int? = 0
    var maxCodeLength: Int? = minCodeLength
    var allowedCharacters: ValidationType? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minCodeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minCodeLength",
              "minCodeLength", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          maxCodeLength =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCodeLength",
              "maxCodeLength", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // An explicit JSON null still clears bit 4, so the result holds null rather than
          // NO_VALIDATION.
          allowedCharacters = allowedCharactersAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 7.inv() is -8, which is reached only when all three keys were read, so both ints were set
    // from JSON and the !! calls find values.
    if (mask == (7.inv())) {
      return InputValidationModel(
        minCodeLength = minCodeLength!!,
        maxCodeLength = maxCodeLength!!,
        allowedCharacters = allowedCharacters
      )
    }
    // For example, {"maxCodeLength":20} leaves the mask at -3, so the constructor keeps
    // maxCodeLength at 20 and uses the defaults 1 and NO_VALIDATION for the other two fields.
    val localConstructor: Constructor<InputValidationModel> = this.constructorRef ?:
        InputValidationModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
        ValidationType::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return localConstructor.newInstance(
      minCodeLength,
      maxCodeLength,
      allowedCharacters,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InputValidationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minCodeLength")
    intAdapter.toJson(writer, value_.minCodeLength)
    writer.name("maxCodeLength")
    intAdapter.toJson(writer, value_.maxCodeLength)
    writer.name("allowedCharacters")
    allowedCharactersAdapter.toJson(writer, value_.allowedCharacters)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InputValidationModel").append(')') }
}
