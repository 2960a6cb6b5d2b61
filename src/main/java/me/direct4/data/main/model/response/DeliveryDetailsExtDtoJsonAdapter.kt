/*
 * Reads and writes DeliveryDetailsExtDto as a JSON object with two required keys. The nested
 * details object and the activity array are delegated to adapters obtained from Moshi in the
 * constructor. fromJson collects both values in locals, rejecting an explicit null as soon as it
 * is read and an absent key after the object closes. toJson writes both keys in the same order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryDetailsExtDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryDetailsExtDto>() {
  /**
   * Index 0 is deliveryDetails and index 1 is logActivity, matching the when branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("deliveryDetails", "logActivity")

  val deliveryDetailsAdapter: JsonAdapter<DeliveryDetailsDto> = moshi.adapter(DeliveryDetailsDto::class.java,
      emptySet(), "deliveryDetails")

  /**
   * Types.newParameterizedType builds the full List<DeliveryLogActivityDto> type at runtime. A
   * plain List class literal would lose the element type, and Moshi could not choose the element
   * adapter.
   */
  val logActivityAdapter: JsonAdapter<List<DeliveryLogActivityDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryLogActivityDto::class.java),
      emptySet(), "logActivity")

  override fun fromJson(reader: JsonReader): DeliveryDetailsExtDto {
    var deliveryDetails: DeliveryDetailsDto? = null
    var logActivity: List<DeliveryLogActivityDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryDetails = deliveryDetailsAdapter.fromJson(reader)
          if (deliveryDetails == null) {
            throw Util.unexpectedNull("deliveryDetails", "deliveryDetails", reader)
          }
        }
        1 -> {
          logActivity = logActivityAdapter.fromJson(reader)
          if (logActivity == null) {
            throw Util.unexpectedNull("logActivity", "logActivity", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unmatched name and its entire value, nested content included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} passes through the loop untouched and fails here on deliveryDetails,
    // before logActivity is checked.
    if (deliveryDetails == null) {
      throw Util.missingProperty("deliveryDetails", "deliveryDetails", reader)
    }
    if (logActivity == null) {
      throw Util.missingProperty("logActivity", "logActivity", reader)
    }
    return DeliveryDetailsExtDto(
      deliveryDetails = deliveryDetails,
      logActivity = logActivity
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryDetailsExtDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryDetails")
    deliveryDetailsAdapter.toJson(writer, value_.deliveryDetails)
    writer.name("logActivity")
    logActivityAdapter.toJson(writer, value_.logActivity)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryDetailsExtDto" + ")"
}
