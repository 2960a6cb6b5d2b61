/*
 * Converts DeleteUserProfileRequest to and from a JSON object with two required string fields. One
 * String adapter, resolved once from Moshi, serves both fields in both directions. fromJson throws
 * if either key is absent or null and skips unknown keys. toJson writes reason and then
 * deleteConfirmation.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated JSON adapter for DeleteUserProfileRequest.
 */
public class DeleteUserProfileRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteUserProfileRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "deleteConfirmation")

  /**
   * Named after reason, but it is equally used for deleteConfirmation because both are non-null
   * strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  public override fun fromJson(reader: JsonReader): DeleteUserProfileRequest {
    var reason: String? = null
    var deleteConfirmation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reason = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reason", "reason", reader)
        // An empty string passes; only null or absence is rejected, and this adapter does no check
        // on the confirmation's content.
        1 -> deleteConfirmation = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deleteConfirmation", "deleteConfirmation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error names reason first, because arguments are evaluated in
    // order.
    return DeleteUserProfileRequest(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        deleteConfirmation = deleteConfirmation ?: throw Util.missingProperty("deleteConfirmation",
            "deleteConfirmation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteUserProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("deleteConfirmation")
    stringAdapter.toJson(writer, value_.deleteConfirmation)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DeleteUserProfileRequest").append(')') }
}
