/*
 * Maps a JSON object such as {"id": 7} to DeliveryDto and back, skipping any other keys while
 * reading. A null or absent id throws, so a DeliveryDto is never built without one.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryDto>() {
  val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * In Kotlin, Int::class.java is the primitive int class, so this is Moshi's non-nullable int
   * adapter.
   */
  val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): DeliveryDto {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the object has no id key, as in {} or {"other":1}, because the inline check
    // runs only when the key is present.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    return DeliveryDto(
      id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryDto" + ")"
}
