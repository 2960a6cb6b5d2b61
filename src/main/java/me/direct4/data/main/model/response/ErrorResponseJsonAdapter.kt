/*
 * Converts between JSON objects and ErrorResponse with Moshi, matching "message" and "errorNumber"
 * by index and skipping other keys. Parsing gathers both values, then builds the object directly,
 * or through a reflectively found constructor that applies the default for "message" when that key
 * was absent. Writing emits both keys in a fixed order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errorNumber")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorNumber")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var message: String? = null
    var errorNumber: Int? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // A JSON null fails here at once, while a key that never appears fails after the loop
          // through missingProperty.
          errorNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorNumber",
              "errorNumber", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 1.inv(), which is -2, only when "message" was read. For example,
    // {"message":"x","errorNumber":5} uses the plain constructor, while {"errorNumber":5} leaves
    // the mask at -1 and takes the reflective path below.
    if (mask == (1.inv())) {
      return ErrorResponse(
        errorNumber = errorNumber ?: throw Util.missingProperty("errorNumber", "errorNumber",
              reader),
        message = message
      )
    }
    // The constructor is looked up once and cached, and @Volatile lets other threads see the
    // stored value. Set bits in the mask argument make that constructor use defaults, and the
    // trailing null fills the marker slot.
    val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
        ErrorResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      message,
      errorNumber ?: throw Util.missingProperty("errorNumber", "errorNumber", reader),
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errorNumber")
    intAdapter.toJson(writer, value_.errorNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}
