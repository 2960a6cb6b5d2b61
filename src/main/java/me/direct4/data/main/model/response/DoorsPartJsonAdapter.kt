/*
 * Converts DoorsPart to and from a JSON object with two required keys, doorIndex and size, using
 * Moshi adapters for Int and BoxSizeType. fromJson accepts the keys in any order and skips unknown
 * ones. toJson writes doorIndex, then size.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DoorsPartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DoorsPart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("doorIndex", "size")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "doorIndex")

  /**
   * The size text maps to BoxSizeType through whatever adapter the Moshi instance passed in
   * supplies for that type.
   */
  private val sizeAdapter: JsonAdapter<BoxSizeType> = moshi.adapter(BoxSizeType::class.java,
      emptySet(), "size")

  override fun fromJson(reader: JsonReader): DoorsPart {
    var doorIndex: Int? = null
    var size: BoxSizeType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws immediately. A key that appears twice keeps its last
        // value.
        0 -> doorIndex = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("doorIndex", "doorIndex", reader)
        1 -> size = sizeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only size leaves doorIndex null here, so construction throws,
    // naming doorIndex and the reader's path.
    return DoorsPart(
        doorIndex = doorIndex ?: throw Util.missingProperty("doorIndex", "doorIndex", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DoorsPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doorIndex")
    intAdapter.toJson(writer, value_.doorIndex)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DoorsPart)"
}
