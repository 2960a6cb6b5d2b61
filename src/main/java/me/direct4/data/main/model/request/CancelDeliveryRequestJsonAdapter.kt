/*
 * Reads and writes CancelDeliveryRequest as a JSON object with Moshi. fromJson walks the object's
 * names, matches each against options and hands the value to the adapter for that field. toJson
 * writes all three names in a fixed order. Field adapters are looked up once, in the constructor,
 * and reused for every call.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import reservation.CancelReason

class CancelDeliveryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelDeliveryRequest>() {
    /**
     * The order of names here sets the indices that selectName returns, which the when branches in
     * fromJson match.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("companyId", "note", "boxReservationStatusEvent")

    val companyIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "companyId")

    val noteAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "note"
    )

    val boxReservationStatusEventAdapter: JsonAdapter<CancelReason?> =
        moshi.adapter(
            CancelReason::class.java, emptySet(),
            "boxReservationStatusEvent"
        )

    /**
     * Unknown names are skipped along with their values, and a repeated name overwrites the
     * earlier value. Only companyId is required: {"companyId":3} yields note and
     * boxReservationStatusEvent as null, while {"companyId":null} throws unexpectedNull and {}
     * throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): CancelDeliveryRequest {
        var companyId: Int? = null
        var note: String? = null
        var boxReservationStatusEvent: CancelReason? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> companyId = companyIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                1 -> note = noteAdapter.fromJson(reader)
                2 -> boxReservationStatusEvent = boxReservationStatusEventAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CancelDeliveryRequest(
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            note = note,
            boxReservationStatusEvent = boxReservationStatusEvent
        )
    }

    /**
     * Null requests are rejected here. Whether null note or reason fields appear in the output is
     * left to the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: CancelDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value_.companyId)
        writer.name("note")
        noteAdapter.toJson(writer, value_.note)
        writer.name("boxReservationStatusEvent")
        boxReservationStatusEventAdapter.toJson(writer, value_.boxReservationStatusEvent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelDeliveryRequest)"
}
