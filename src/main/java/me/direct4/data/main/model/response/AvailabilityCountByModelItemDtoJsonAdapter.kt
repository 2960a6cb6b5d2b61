/*
 * Converts AvailabilityCountByModelItemDto to and from JSON, with one adapter per field type.
 * modelType and modelName accept null, count must be present and non-null, and sizes may be
 * absent, in which case its declared null default applies. fromJson tracks only sizes in a bit
 * mask. If sizes was read, it calls the primary constructor; otherwise it uses a cached reflective
 * handle to the default-arguments constructor.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailabilityCountByModelItemDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<AvailabilityCountByModelItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("modelType", "count", "modelName", "sizes")

    private val modelTypeAdapter: JsonAdapter<EBoxModelType?> =
            moshi.adapter(EBoxModelType::class.java, emptySet(), "modelType")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val modelNameAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "modelName")

    /**
     * newParameterizedType builds List<MultispaceDoorsCountBySize>, so Moshi picks an adapter for
     * the element type rather than for a raw List.
     */
    private val sizesAdapter: JsonAdapter<List<MultispaceDoorsCountBySize>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, MultispaceDoorsCountBySize::class.java),
                    emptySet(),
                    "sizes"
            )

    @Volatile
    private var constructorRef: Constructor<AvailabilityCountByModelItemDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AvailabilityCountByModelItemDto)"

    override fun fromJson(reader: JsonReader): AvailabilityCountByModelItemDto {
        var modelType: EBoxModelType? = null
        var count: Int? = null
        var modelName: String? = null
        var sizes: List<MultispaceDoorsCountBySize>? = null
        // A set bit tells the default-args constructor to use that parameter's default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // modelType and modelName change no mask bit because they have no default; if
                // absent they stay null, which their nullable parameters accept.
                0 -> modelType = modelTypeAdapter.fromJson(reader)

                1 -> {
                    count = countAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                2 -> modelName = modelNameAdapter.fromJson(reader)

                3 -> {
                    sizes = sizesAdapter.fromJson(reader)
                    // sizes is the only parameter with a default, so bit 3 is the only bit ever
                    // cleared.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bit 3 cleared is -9, meaning sizes was read, even if its value was null, so the
        // plain constructor is used.
        if (mask0 == -9) {
            if (count == null) {
                throw Util.missingProperty("count", "count", reader)
            }
            return AvailabilityCountByModelItemDto(modelType, count, modelName, sizes)
        }
        // The parameter types must match the synthetic constructor: the four fields, an int mask,
        // then the marker class; any mismatch makes the lookup fail.
        val localConstructor: Constructor<AvailabilityCountByModelItemDto> = constructorRef
            ?: AvailabilityCountByModelItemDto::class.java.getDeclaredConstructor(
                EBoxModelType::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // count is checked again here because this path skips the earlier check; bit 3 is still
        // set in mask0, so sizes takes its default.
        return localConstructor.newInstance(
            modelType,
            count ?: throw Util.missingProperty("count", "count", reader),
            modelName,
            sizes,
            mask0,
            null
        )
    }

    /**
     * Every field name is written, including the nullable ones; whether a null value appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AvailabilityCountByModelItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("modelType")
        modelTypeAdapter.toJson(writer, value_.modelType)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("modelName")
        modelNameAdapter.toJson(writer, value_.modelName)
        writer.name("sizes")
        sizesAdapter.toJson(writer, value_.sizes)
    writer.endObject()
    }
}
