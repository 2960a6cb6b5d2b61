/*
 * Converts BoxUpdateWithFirmwareDataDto to and from JSON with eight fields. fromJson loops over
 * keys in any order and uses the selectName index to choose which local to fill and which adapter
 * parses it; unknown keys are skipped. Required fields throw on an explicit null during the loop
 * and on absence after it. Nullable fields accept null, or stay null when missing. toJson writes
 * all eight names in declaration order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BoxUpdateWithFirmwareDataDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<BoxUpdateWithFirmwareDataDto>() {
    /**
     * Each name's position is the index handled in the when inside fromJson, so reordering this
     * list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firmwareId", "status", "notes", "name",
        "description", "version", "isCritical", "updateData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "firmwareId")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which can return null, unlike the
     * primitive adapter used for firmwareId and version.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "notes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCritical")

    override fun toString(): String = "GeneratedJsonAdapter(BoxUpdateWithFirmwareDataDto)"

    override fun fromJson(reader: JsonReader): BoxUpdateWithFirmwareDataDto {
        reader.beginObject()

        var firmwareId: Int? = null
        var status: Int? = null
        var notes: String? = null
        var name: String? = null
        var description: String? = null
        var version: Int? = null
        var isCritical: Boolean? = null
        var updateData: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> firmwareId = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("firmwareId", "firmwareId", reader)
                // An explicit null status and a missing status both leave status null, so the two
                // cases cannot be told apart.
                1 -> status = nullableIntAdapter.fromJson(reader)
                2 -> notes = nullableStringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                // version shares the primitive int adapter with firmwareId, so a null or a
                // non-integer such as 1.5 fails.
                5 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                6 -> isCritical = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isCritical", "isCritical", reader)
                7 -> updateData = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // The elvis checks report the first missing required field in constructor order:
        // firmwareId, then name, version and isCritical.
        return BoxUpdateWithFirmwareDataDto(
            firmwareId = firmwareId ?: throw Util.missingProperty("firmwareId", "firmwareId", reader),
            status = status,
            notes = notes,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            version = version ?: throw Util.missingProperty("version", "version", reader),
            isCritical = isCritical ?: throw Util.missingProperty("isCritical", "isCritical", reader),
            updateData = updateData
        )
    }

    override fun toJson(writer: JsonWriter, value: BoxUpdateWithFirmwareDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firmwareId")
        intAdapter.toJson(writer, value.firmwareId)
        writer.name("status")
        // A null status goes through nullValue, and with the writer's serializeNulls off, Moshi
        // drops both the name and the value.
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("isCritical")
        booleanAdapter.toJson(writer, value.isCritical)
        writer.name("updateData")
        nullableStringAdapter.toJson(writer, value.updateData)
        writer.endObject()
    }
}
