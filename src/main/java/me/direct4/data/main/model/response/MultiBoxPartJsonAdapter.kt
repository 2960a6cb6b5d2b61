/*
 * Reads and writes MultiBoxPart as a JSON object with positionX, positionY and doors, all of them
 * required. During the key loop, an explicit JSON null for any of them throws unexpectedNull at
 * once. After the object closes, a key that never appeared throws missingProperty. Other keys are
 * skipped. One int adapter serves both coordinates, and the list of doors goes through its own
 * parameterized List adapter.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiBoxPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MultiBoxPart>() {
    /**
     * The order here fixes the selectName indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "positionX",
        "positionY",
        "doors"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "positionX"
    )

    private val doorsAdapter = moshi.adapter<List<DoorsPart>>(
        Types.newParameterizedType(List::class.java, DoorsPart::class.java),
        emptySet(),
        "doors"
    )

    override fun fromJson(reader: JsonReader): MultiBoxPart {
        // Nullable temporaries tell "not seen yet" apart from a parsed value.
        var tmp_positionX: Int? = null
        var tmp_positionY: Int? = null
        var tmp_doors: List<DoorsPart>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so unknown fields in a response
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tmp_positionX = intAdapter.fromJson(reader)
                    // A JSON null for a non-null Int field fails right away, reporting the
                    // reader's path.
                    if (tmp_positionX == null) {
                        throw Util.unexpectedNull("positionX", "positionX", reader)
                    }
                }

                1 -> {
                    tmp_positionY = intAdapter.fromJson(reader)
                    if (tmp_positionY == null) {
                        throw Util.unexpectedNull("positionY", "positionY", reader)
                    }
                }

                2 -> {
                    tmp_doors = doorsAdapter.fromJson(reader)
                    if (tmp_doors == null) {
                        throw Util.unexpectedNull("doors", "doors", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each still-null temporary means its key was absent. For example
        // {"positionX":1,"doors":[]} passes the first check and throws missingProperty for
        // positionY.
        var tmp: Boolean = tmp_positionX == null
        if (tmp) {
            throw Util.missingProperty("positionX", "positionX", reader)
        }
        tmp = tmp_positionY == null
        if (tmp) {
            throw Util.missingProperty("positionY", "positionY", reader)
        }
        tmp = tmp_doors == null
        if (tmp) {
            throw Util.missingProperty("doors", "doors", reader)
        }
        // The !! cannot fail here because every null case has already thrown above.
        return MultiBoxPart(
            tmp_positionX!!,
            tmp_positionY!!,
            tmp_doors!!
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiBoxPart?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        main@ while (true) {
            writer.beginObject()
            // Keys are written in the same order as options, each through its matching adapter.
            writer.name("positionX")
            intAdapter.toJson(writer, value.positionX)
            writer.name("positionY")
            intAdapter.toJson(writer, value.positionY)
            writer.name("doors")
            doorsAdapter.toJson(writer, value.doors)
            writer.endObject()
            break@main
        }
        return
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MultiBoxPart)"
    }

}
