/*
 * Parses and writes UserDistanceDto as a JSON object with one required numeric distance field and
 * skips any other names. fromJson collects the value while scanning and builds the DTO only after
 * the object closes.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDistanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDistanceDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("distance")

  private val distanceAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "distance")

  override fun fromJson(reader: JsonReader): UserDistanceDto? {
    var distance: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          distance = distanceAdapter.fromJson(reader)
          // An explicit null here throws unexpectedNull, and if the same key appears twice the
          // last value is kept.
          if (distance == null) {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with distance still null means the key never appeared, which throws
    // missingProperty instead of defaulting to zero.
    return UserDistanceDto(
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
    )
  }

  /**
   * Writes exactly one name, and a null value_ throws, so nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserDistanceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance")
    distanceAdapter.toJson(writer, value_.distance)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserDistanceDto)"
}
