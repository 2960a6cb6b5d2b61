package me.direct4.data.main.model.response

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

public class BoxUpdateWithFirmwareDataDtoJsonAdapter(moshi: e0_2) :
        u_2<BoxUpdateWithFirmwareDataDto>() {
    private val options: x_2.a_2 = x_2.a_2.a("firmwareId", "status", "notes", "name",
        "description", "version", "isCritical", "updateData")

    /**
     * Serves both firmwareId and version, so each is checked for null by hand.
     */
    private val intAdapter: u_2<Int> = moshi.c(Int::class.java,
        emptySet(), "firmwareId")

    /**
     * javaObjectType requests the boxed Integer, so status may be null, unlike the required ints
     * above.
     */
    private val nullableIntAdapter: u_2<Int?> = moshi.c(Int::class.javaObjectType,
        emptySet(), "status")

    /**
     * Shared by notes, description and updateData; its null results are stored as they are, unlike
     * name.
     */
    private val nullableStringAdapter: u_2<String?> = moshi.c(String::class.java,
        emptySet(), "notes")

    private val stringAdapter: u_2<String> = moshi.c(String::class.java,
        emptySet(), "name")

    private val booleanAdapter: u_2<Boolean> = moshi.c(Boolean::class.java,
        emptySet(), "isCritical")

    override fun toString(): String = "GeneratedJsonAdapter(BoxUpdateWithFirmwareDataDto)"

    override fun b(reader: x_2): BoxUpdateWithFirmwareDataDto {
        reader.c()

        var firmwareId: Int? = null
        var status: Int? = null
        var notes: String? = null
        var name: String? = null
        var description: String? = null
        var version: Int? = null
        var isCritical: Boolean? = null
        var updateData: String? = null
        while (reader.s()) {
            // Cases 0 to 7 are positions in options; changing the name order there means
            // renumbering every case.
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                0 -> firmwareId = intAdapter.b(reader) ?:
                    throw b.m("firmwareId", "firmwareId", reader)
                // Nullable fields take the adapter result directly, so an explicit null and a
                // missing key both leave null.
                1 -> status = nullableIntAdapter.b(reader)
                2 -> notes = nullableStringAdapter.b(reader)
                3 -> name = stringAdapter.b(reader) ?: throw b.m("name", "name", reader)
                4 -> description = nullableStringAdapter.b(reader)
                5 -> version = intAdapter.b(reader) ?: throw b.m("version", "version", reader)
                6 -> isCritical = booleanAdapter.b(reader) ?:
                    throw b.m("isCritical", "isCritical", reader)
                7 -> updateData = nullableStringAdapter.b(reader)
            }
        }
        reader.h()

        // Only the four required fields throw when never read; the optional ones stay null.
        return BoxUpdateWithFirmwareDataDto(
            firmwareId = firmwareId ?: throw b.g("firmwareId", "firmwareId", reader),
            status = status,
            notes = notes,
            name = name ?: throw b.g("name", "name", reader),
            description = description,
            version = version ?: throw b.g("version", "version", reader),
            isCritical = isCritical ?: throw b.g("isCritical", "isCritical", reader),
            updateData = updateData
        )
    }

    /**
     * All eight keys are written in options order, whatever their values.
     */
    override fun e(writer: b0_2, value: BoxUpdateWithFirmwareDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.z("firmwareId")
        intAdapter.e(writer, value.firmwareId)
        writer.z("status")
        nullableIntAdapter.e(writer, value.status)
        writer.z("notes")
        nullableStringAdapter.e(writer, value.notes)
        writer.z("name")
        stringAdapter.e(writer, value.name)
        writer.z("description")
        nullableStringAdapter.e(writer, value.description)
        writer.z("version")
        intAdapter.e(writer, value.version)
        writer.z("isCritical")
        booleanAdapter.e(writer, value.isCritical)
        writer.z("updateData")
        nullableStringAdapter.e(writer, value.updateData)
        writer.m()
    }
}
