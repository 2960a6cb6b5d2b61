/*
 * Reads and writes LocationAlternativeDto for Moshi, mapping its six JSON keys to constructor
 * arguments by index and skipping unknown keys. No field has a default, so parsing holds each
 * value in a nullable local and calls the constructor once the object closes. The three Int fields
 * must be present and non-null, while the three strings accept either null or absence. Writing
 * emits all six keys in declaration order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationAlternativeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationAlternativeDto>() {
  /**
   * The order of these names sets the index that selectName returns, from 0 for
   * locationAlternativeId through 5 for companyId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locationAlternativeId",
      "locationId", "name", "address", "note", "companyId")

  /**
   * This one adapter serves locationAlternativeId, locationId and companyId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "locationAlternativeId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): LocationAlternativeDto {
    var locationAlternativeId: Int? = null
    var locationId: Int? = null
    var name: String? = null
    var address: String? = null
    var note: String? = null
    var companyId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while a key that never appears fails after the loop
          // through missingProperty.
          locationAlternativeId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locationAlternativeId", "locationAlternativeId", reader)
        }
        1 -> {
          locationId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locationId", "locationId", reader)
        }
        2 -> {
          // A JSON null and a missing key give the same result, leaving name as null.
          name = stringAdapter.fromJson(reader)
        }
        3 -> {
          address = stringAdapter.fromJson(reader)
        }
        4 -> {
          note = stringAdapter.fromJson(reader)
        }
        5 -> {
          companyId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("companyId", "companyId", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"locationId":3,"companyId":7} throws missingProperty for
    // locationAlternativeId. An input with all three ints and no strings yields a null name,
    // address and note.
    return LocationAlternativeDto(
      locationAlternativeId = locationAlternativeId ?: throw
          Util.missingProperty("locationAlternativeId", "locationAlternativeId", reader),
      locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
      name = name,
      address = address,
      note = note,
      companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationAlternativeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locationAlternativeId")
    intAdapter.toJson(writer, value_.locationAlternativeId)
    writer.name("locationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("companyId")
    intAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LocationAlternativeDto").append(')') }
}
