/*
 * Converts ReservationInfo to and from JSON through Moshi, handing each property to a per-type
 * adapter built once from the supplied Moshi instance. fromJson collects values into locals and
 * records in a bitmask which defaulted properties appeared. It then calls the plain constructor
 * when all of them did, or the reflective defaults constructor otherwise. toJson writes every
 * property in declaration order. The cached constructor is the only mutable state shared across
 * calls.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.EBoxModelType

class ReservationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationInfo>() {
    /**
     * Name order fixes the indices that selectName returns below, so reordering these strings
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "postponedReservation", "boxModel", "boxSize")

    /**
     * Shared by both from and to.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "from"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "postponedReservation"
    )

    private val boxModelTypeAdapter: JsonAdapter<EBoxModelType> = moshi.adapter(
        EBoxModelType::class.java,
        emptySet(), "boxModel"
    )

    private val boxSizeTypeAdapter: JsonAdapter<BoxSizeType> = moshi.adapter(
        BoxSizeType::class.java,
        emptySet(), "boxSize"
    )

    /**
     * Reflective defaults constructor, looked up the first time it is needed and reused after
     * that; volatile so other threads see the stored reference, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReservationInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationInfo)"
    }

    override fun fromJson(reader: JsonReader): ReservationInfo {
        // Bitmask of defaulted parameters that are still absent: it starts with all bits set, and
        // reading from, to, postponedReservation or boxSize clears bit 1, 2, 4 or 16 respectively.
        var i = -1
        var from: String? = null
        var to: String? = null
        var postponedReservation: Boolean? = false
        var boxModel: EBoxModelType? = null
        var boxSize: BoxSizeType? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    from = stringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    to = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    postponedReservation = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected because the property is a non-null
                    // Boolean.
                    if (postponedReservation == null) {
                        throw Util.unexpectedNull("postponedReservation", "postponedReservation", reader)
                    }
                    i = i and 4.inv()
                }
                3 -> {
                    // No bit is cleared here because boxModel has no default; its absence is
                    // caught after the loop instead.
                    boxModel = boxModelTypeAdapter.fromJson(reader)
                    if (boxModel == null) {
                        throw Util.unexpectedNull("boxModel", "boxModel", reader)
                    }
                }
                4 -> {
                    boxSize = boxSizeTypeAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
            }
        }
        reader.endObject()

        // -24 is -1 with bits 1, 2, 4 and 16 cleared (-1 & ~23), which means every defaulted
        // property was present, so the ordinary constructor is enough.
        return if (i == -24) {
            ReservationInfo(
                from,
                to,
                postponedReservation ?: false,
                boxModel ?: throw Util.missingProperty("boxModel", "boxModel", reader),
                boxSize
            )
        } else {
            // At least one defaulted property was absent; for example, giving only boxModel leaves
            // i at -1. The defaults constructor then fills each defaulted parameter whose bit is
            // still set with its declared default.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = ReservationInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    EBoxModelType::class.java,
                    BoxSizeType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            }
            // The trailing i and null are the mask and marker arguments that the defaults
            // constructor expects.
            localConstructor!!.newInstance(
                from, to, postponedReservation,
                boxModel ?: throw Util.missingProperty("boxModel", "boxModel", reader),
                boxSize, i, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReservationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, nullable ones included, in the same order as the
            // constructor.
            writer.beginObject()
            writer.name("from")
            stringAdapter.toJson(writer, value.from)
            writer.name("to")
            stringAdapter.toJson(writer, value.to)
            writer.name("postponedReservation")
            booleanAdapter.toJson(
                writer,
                value.postponedReservation
            )
            writer.name("boxModel")
            boxModelTypeAdapter.toJson(
                writer,
                value.boxModel
            )
            writer.name("boxSize")
            boxSizeTypeAdapter.toJson(
                writer,
                value.boxSize
            )
            writer.endObject()
        }
    }
}
