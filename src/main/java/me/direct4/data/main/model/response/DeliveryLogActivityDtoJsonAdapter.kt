/*
 * Turns a JSON object into a DeliveryLogActivityDto and back, using adapters from the Moshi
 * instance for the timestamp, the flag and the message. fromJson keeps each value in a nullable
 * local until the object closes, then requires all three to be present. toJson writes createdDate,
 * result and inputMessage in that order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

public class DeliveryLogActivityDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryLogActivityDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("createdDate", "result",
      "inputMessage")

  /**
   * The OffsetDateTime adapter comes from the Moshi instance passed in, so the timestamp format is
   * set by what that instance has registered.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "inputMessage")

  override fun fromJson(reader: JsonReader): DeliveryLogActivityDto {
    var createdDate: OffsetDateTime? = null
    var result: Boolean? = null
    var inputMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every field is required. A JSON null throws at once, naming the property and the
        // reader's path, and a key that never appears throws when the object is built below.
        0 -> createdDate = offsetDateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
        1 -> result = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("result", "result", reader)
        2 -> inputMessage = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inputMessage", "inputMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with createdDate and result but no inputMessage reaches this call and
    // throws for inputMessage. Extra keys never fail, because the -1 branch skips them.
    return DeliveryLogActivityDto(
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate",
            reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        inputMessage = inputMessage ?: throw Util.missingProperty("inputMessage", "inputMessage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryLogActivityDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdDate")
    offsetDateTimeAdapter.toJson(writer, value_.createdDate)
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.name("inputMessage")
    stringAdapter.toJson(writer, value_.inputMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryLogActivityDto)"
}
