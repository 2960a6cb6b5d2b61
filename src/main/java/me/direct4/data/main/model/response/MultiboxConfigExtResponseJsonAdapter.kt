/*
 * Parses and writes MultiboxConfigExtResponse. id, numberOfDoors, orientation and terminalId are
 * required and non-null, while multiboxParts is optional and may be null. A bit mask records
 * whether multiboxParts was seen. If it was, the primary constructor is called directly. If not, a
 * synthetic constructor that applies Kotlin defaults is looked up by reflection, cached in
 * constructorRef, and invoked with the mask so multiBoxParts receives emptyList().
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model.RotationDirection

class MultiboxConfigExtResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MultiboxConfigExtResponse>() {
    /**
     * Indices 0 to 4 used by fromJson. The JSON key is "multiboxParts" with a lowercase b, while
     * the property is multiBoxParts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "numberOfDoors",
        "orientation",
        "multiboxParts",
        "terminalId"
    )

    /**
     * Shared by id, numberOfDoors and terminalId; all three are non-null Ints checked separately
     * in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    private val orientationAdapter: JsonAdapter<RotationDirection> =
        moshi.adapter<RotationDirection>(
            RotationDirection::class.java,
            emptySet(), "orientation"
        )

    /**
     * The element type is nullable and fromJson has no unexpectedNull check for it, so an explicit
     * JSON null is kept as null.
     */
    private val multiBoxPartsAdapter = moshi.adapter<List<MultiBoxPart>?>(
        Types.newParameterizedType(List::class.java, MultiBoxPart::class.java),
        emptySet(), "multiBoxParts"
    )

    /**
     * Volatile makes a constructor looked up on one thread visible to others. Two threads racing
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MultiboxConfigExtResponse>? =
        null

    override fun fromJson(reader: JsonReader): MultiboxConfigExtResponse {
        var tmp_id: Int? = null
        var tmp_numberOfDoors: Int? = null
        var tmp_orientation: RotationDirection? = null
        var tmp_multiBoxParts: List<MultiBoxPart>? = null
        var tmp_terminalId: Int? = null
        // -1 sets every bit, meaning "use the default" for every parameter. Bit 3 stands for
        // multiBoxParts, the fourth constructor parameter (index 3).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tmp_id = intAdapter.fromJson(reader)
                    if (tmp_id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    tmp_numberOfDoors = intAdapter.fromJson(reader)
                    if (tmp_numberOfDoors == null) {
                        throw Util.unexpectedNull(
                            "numberOfDoors",
                            "numberOfDoors",
                            reader
                        )
                    }
                }

                2 -> {
                    tmp_orientation = orientationAdapter.fromJson(reader)
                    if (tmp_orientation == null) {
                        throw Util.unexpectedNull(
                            "orientation",
                            "orientation",
                            reader
                        )
                    }
                }

                3 -> {
                    tmp_multiBoxParts = multiBoxPartsAdapter.fromJson(reader)
                    // -0x9 equals ~8, so clearing bit 3 turns mask from 0xFFFFFFFF into
                    // 0xFFFFFFF7. This happens even when the value read is null, so an explicit
                    // null overrides the emptyList() default.
                    mask = mask and -0x9
                }

                4 -> {
                    tmp_terminalId = intAdapter.fromJson(reader)
                    if (tmp_terminalId == null) {
                        throw Util.unexpectedNull("terminalId", "terminalId", reader)
                    }
                }
            }
        }
        reader.endObject()
        val tmp: MultiboxConfigExtResponse

        // Every parameter with a default value was present in the JSON
        if (mask == 0xfffffff7.toInt()) {
            tmp = MultiboxConfigExtResponse(
                (if (tmp_id == null) throw Util.missingProperty("id", "id", reader) else tmp_id),
                (if (tmp_numberOfDoors
                    == null
                ) throw Util.missingProperty("numberOfDoors", "numberOfDoors", reader)
                else tmp_numberOfDoors),
                (if (tmp_orientation
                    == null
                ) throw Util.missingProperty("orientation", "orientation", reader)
                else tmp_orientation),
                tmp_multiBoxParts,
                (if (tmp_terminalId
                    == null
                ) throw Util.missingProperty("terminalId", "terminalId", reader)
                else tmp_terminalId)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The synthetic defaults constructor takes the five declared parameters, then an
                // Int mask, then a marker type, which is why there are six leading parameters plus
                // DEFAULT_CONSTRUCTOR_MARKER.
                constructor = MultiboxConfigExtResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    RotationDirection::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // Required fields are checked before the reflective call, so a missing key gives
            // missingProperty instead of a reflection failure.
            val tmp_id2 = if (tmp_id == null)
                throw Util.missingProperty("id", "id", reader)
            else
                tmp_id
            val tmp_numberOfDoors2 = if (tmp_numberOfDoors
                == null
            ) throw Util.missingProperty("numberOfDoors", "numberOfDoors", reader)
            else tmp_numberOfDoors
            val tmp_orientation2 = if (tmp_orientation
                == null
            ) throw Util.missingProperty("orientation", "orientation", reader)
            else tmp_orientation
            val tmp_terminalId2 = if (tmp_terminalId
                == null
            ) throw Util.missingProperty("terminalId", "terminalId", reader)
            else tmp_terminalId

            // Example: JSON without "multiboxParts" leaves mask at -1, so bit 3 is set and the
            // constructor ignores the passed null, giving multiBoxParts = emptyList(). The final
            // null fills the marker parameter.
            tmp = constructor!!.newInstance(
                tmp_id2,
                tmp_numberOfDoors2,
                tmp_orientation2,
                tmp_multiBoxParts,
                tmp_terminalId2,
                mask,
                null
            )
        }
        return tmp
    }

    override fun toJson(writer: JsonWriter, value: MultiboxConfigExtResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        main@ while (true) {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("numberOfDoors")
            intAdapter.toJson(writer, value.numberOfDoors)
            writer.name("orientation")
            orientationAdapter.toJson(writer, value.orientation)
            writer.name("multiboxParts")
            // Written under "multiboxParts", the same name options reads, so the output parses
            // back.
            multiBoxPartsAdapter.toJson(writer, value.multiBoxParts)
            writer.name("terminalId")
            intAdapter.toJson(writer, value.terminalId)
            writer.endObject()
            break@main
        }
        return
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MultiboxConfigExtResponse)"
    }
}
