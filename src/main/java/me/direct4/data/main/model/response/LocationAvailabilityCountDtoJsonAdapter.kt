/*
 * Reads and writes LocationAvailabilityCountDto for Moshi, matching three keys by index and
 * skipping any others. Both ints are required: a JSON null throws while reading, and a missing key
 * throws once the object closes. The counts list is parsed element by element through an adapter
 * for List<AvailabilityCountItemDto>, and it may be null or absent. Writing emits the three keys
 * in a fixed order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationAvailabilityCountDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationAvailabilityCountDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locationId",
      "availableBoxesCount", "counts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "locationId")

  /**
   * The adapter is built from a parameterized List type so that Moshi resolves the element adapter
   * for AvailabilityCountItemDto.
   */
  private val countsAdapter: JsonAdapter<List<AvailabilityCountItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AvailabilityCountItemDto::class.java), emptySet(), "counts")

  override fun fromJson(reader: JsonReader): LocationAvailabilityCountDto {
    var locationId: Int? = null
    var availableBoxesCount: Int? = null
    var counts: List<AvailabilityCountItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locationId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locationId", "locationId", reader)
        }
        1 -> {
          // For example, {"locationId":4,"availableBoxesCount":null} fails here with
          // unexpectedNull, while {"locationId":4} fails later with missingProperty.
          availableBoxesCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("availableBoxesCount", "availableBoxesCount", reader)
        }
        2 -> {
          // A JSON null and a missing key both leave counts null, while an empty array gives an
          // empty list.
          counts = countsAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationAvailabilityCountDto(
      locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
      availableBoxesCount = availableBoxesCount ?: throw
          Util.missingProperty("availableBoxesCount", "availableBoxesCount", reader),
      counts = counts
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationAvailabilityCountDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("availableBoxesCount")
    intAdapter.toJson(writer, value_.availableBoxesCount)
    writer.name("counts")
    countsAdapter.toJson(writer, value_.counts)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LocationAvailabilityCountDto").append(')') }
}
