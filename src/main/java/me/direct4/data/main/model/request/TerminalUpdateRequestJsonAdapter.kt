/*
 * Converts TerminalUpdateRequest to and from a JSON object with keys boxId, firmwareId,
 * isSuccessful and notes, using Moshi. Reading walks the object once, matches each key against a
 * prebuilt options table, hands each value to a per-type adapter taken from the Moshi instance at
 * construction, and skips unknown keys. boxId, firmwareId and isSuccessful must be present and
 * non-null, while notes may be null or absent.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * @see TerminalUpdateRequest
 */
public class TerminalUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TerminalUpdateRequest>() {
    /**
     * Key order matters here: selectName returns each key's position, 0 to 3, and the when
     * branches in fromJson match on those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boxId", "firmwareId", "isSuccessful", "notes")

    /**
     * One Int adapter serves both boxId and firmwareId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "boxId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isSuccessful",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "notes")

    override fun fromJson(reader: JsonReader): TerminalUpdateRequest {
        var boxId: Int? = null
        var firmwareId: Int? = null
        var isSuccessful: Boolean? = null
        var notes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for boxId, firmwareId or isSuccessful fails at once
                // through unexpectedNull; a repeated key just overwrites the earlier value.
                0 -> boxId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "boxId",
                    "boxId",
                    reader,
                )
                1 -> firmwareId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firmwareId",
                    "firmwareId",
                    reader,
                )
                2 -> isSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSuccessful",
                    "isSuccessful",
                    reader,
                )
                // notes has no null check, so an explicit null and an absent key both leave it
                // null.
                3 -> notes = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values still null at this point were never seen, so missingProperty reports
        // them; for example {"boxId":1,"isSuccessful":true} fails on firmwareId.
        return TerminalUpdateRequest(
            boxId = boxId ?: throw Util.missingProperty("boxId", "boxId", reader),
            firmwareId = firmwareId ?: throw Util.missingProperty("firmwareId", "firmwareId", reader),
            isSuccessful = isSuccessful ?: throw Util.missingProperty("isSuccessful", "isSuccessful", reader),
            notes = notes,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TerminalUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, whatever order the input had.
        writer.beginObject()
        writer.name("boxId")
        intAdapter.toJson(writer, value_.boxId)

        writer.name("firmwareId")
        intAdapter.toJson(writer, value_.firmwareId)

        writer.name("isSuccessful")
        booleanAdapter.toJson(writer, value_.isSuccessful)

        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TerminalUpdateRequest)"
}
