/*
 * Converts BoxDto to and from JSON with Moshi. Reading matches each key against the options table,
 * stores its value in a nullable local and skips unknown keys. After the object closes, nine
 * properties must have been seen, and the four nullable ones stay null if absent. One Int, one
 * Boolean and one String adapter each serve every property of that type. Writing emits all
 * thirteen keys in declaration order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoxDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoxDto>() {
    /**
     * Each key's position is the index selectName returns and the branch number in fromJson, so
     * adding or reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "locationId",
            "terminalId",
            "isEnabled",
            "isActive",
            "positionX",
            "positionY",
            "friendlyName",
            "firmwareVersion",
            "bleAvailable",
            "boxModelType",
            "terminalMac",
            "batteryState",
        )

    /**
     * One adapter reads and writes all six Int properties, none of which are nullable, so a JSON
     * null for any of them is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by isEnabled, isActive and bleAvailable, all of which are required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

    /**
     * Typed as nullable because both String properties it serves, friendlyName and terminalMac,
     * accept null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "friendlyName")

    private val boxModelTypeAdapter: JsonAdapter<EBoxModelType?> =
        moshi.adapter(EBoxModelType::class.java, emptySet(), "boxModelType")

    private val batteryStateAdapter: JsonAdapter<TerminalBatteryState?> =
        moshi.adapter(TerminalBatteryState::class.java, emptySet(), "batteryState")

    override fun toString(): String = "GeneratedJsonAdapter(BoxDto)"

    override fun fromJson(reader: JsonReader): BoxDto {
        // Every local starts null so that after the loop, null means the key never appeared, even
        // for properties BoxDto declares non-null.
        var id: Int? = null
        var locationId: Int? = null
        var terminalId: Int? = null
        var isEnabled: Boolean? = null
        var isActive: Boolean? = null
        var positionX: Int? = null
        var positionY: Int? = null
        var friendlyName: String? = null
        var firmwareVersion: Int? = null
        var bleAvailable: Boolean? = null
        var boxModelType: EBoxModelType? = null
        var terminalMac: String? = null
        var batteryState: TerminalBatteryState? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the nine required properties, a JSON null fails at once with the key's name
                // rather than waiting for the missing-property check.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationId",
                    "locationId",
                    reader,
                )
                2 -> terminalId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "terminalId",
                    "terminalId",
                    reader,
                )
                3 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isEnabled",
                    "isEnabled",
                    reader,
                )
                4 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isActive",
                    "isActive",
                    reader,
                )
                5 -> positionX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "positionX",
                    "positionX",
                    reader,
                )
                6 -> positionY = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "positionY",
                    "positionY",
                    reader,
                )
                // The four nullable properties take a JSON null as is, and an absent key leaves
                // them null.
                7 -> friendlyName = stringAdapter.fromJson(reader)
                8 -> firmwareVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firmwareVersion",
                    "firmwareVersion",
                    reader,
                )
                9 -> bleAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bleAvailable",
                    "bleAvailable",
                    reader,
                )
                10 -> boxModelType = boxModelTypeAdapter.fromJson(reader)
                11 -> terminalMac = stringAdapter.fromJson(reader)
                12 -> batteryState = batteryStateAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are checked in constructor argument order, so the first absent one
        // is reported. For example, an object with every key except positionY and firmwareVersion
        // fails on positionY. A repeated key keeps its last value.
        return BoxDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
            terminalId = terminalId ?: throw Util.missingProperty("terminalId", "terminalId", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            positionX = positionX ?: throw Util.missingProperty("positionX", "positionX", reader),
            positionY = positionY ?: throw Util.missingProperty("positionY", "positionY", reader),
            friendlyName = friendlyName,
            firmwareVersion = firmwareVersion
                ?: throw Util.missingProperty("firmwareVersion", "firmwareVersion", reader),
            bleAvailable = bleAvailable ?: throw Util.missingProperty("bleAvailable", "bleAvailable", reader),
            boxModelType = boxModelType,
            terminalMac = terminalMac,
            batteryState = batteryState,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BoxDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in this order whatever order they were read in, and
        // nullable values are passed to their adapters even when null. terminalMac is written as
        // stored, not as formatTerminalMac would render it.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("locationId")
        intAdapter.toJson(writer, value_.locationId)
        writer.name("terminalId")
        intAdapter.toJson(writer, value_.terminalId)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("positionX")
        intAdapter.toJson(writer, value_.positionX)
        writer.name("positionY")
        intAdapter.toJson(writer, value_.positionY)
        writer.name("friendlyName")
        stringAdapter.toJson(writer, value_.friendlyName)
        writer.name("firmwareVersion")
        intAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("bleAvailable")
        booleanAdapter.toJson(writer, value_.bleAvailable)
        writer.name("boxModelType")
        boxModelTypeAdapter.toJson(writer, value_.boxModelType)
        writer.name("terminalMac")
        stringAdapter.toJson(writer, value_.terminalMac)
        writer.name("batteryState")
        batteryStateAdapter.toJson(writer, value_.batteryState)
        writer.endObject()
    }
}
