/*
 * Converts CreateReservationsBatchRequest to and from JSON. The reservations list goes through a
 * Moshi adapter for List<CreateReservationRequest>, so each element is handled by whatever adapter
 * the Moshi instance resolves for that element type. fromJson requires both keys with non-null
 * values and skips unknown names, and toJson writes both fields.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The generated JSON adapter for CreateReservationsBatchRequest.
 */
public class CreateReservationsBatchRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateReservationsBatchRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companyId", "reservations")

  private val companyIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "companyId")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure, so elements decode as CreateReservationRequest rather than as generic maps.
   */
  private val reservationsAdapter: JsonAdapter<List<CreateReservationRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreateReservationRequest::class.java),
      emptySet(), "reservations")

  public override fun fromJson(reader: JsonReader): CreateReservationsBatchRequest {
    var companyId: Int? = null
    var reservations: List<CreateReservationRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> companyId = companyIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("companyId", "companyId", reader)
        // An empty array is accepted and yields an empty list; only a JSON null or a missing key
        // fails.
        1 -> reservations = reservationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservations", "reservations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked after endObject, so a payload that has reservations but no
    // companyId fails on companyId.
    return CreateReservationsBatchRequest(
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        reservations = reservations ?: throw Util.missingProperty("reservations", "reservations",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateReservationsBatchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    companyIdAdapter.toJson(writer, value_.companyId)
    writer.name("reservations")
    // The list adapter writes the elements in list order as a JSON array.
    reservationsAdapter.toJson(writer, value_.reservations)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreateReservationsBatchRequest").append(')') }
}
