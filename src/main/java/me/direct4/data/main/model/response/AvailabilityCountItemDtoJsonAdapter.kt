/*
 * Converts AvailabilityCountItemDto to and from JSON with Moshi. Reading stores each known key's
 * value in a nullable local. It then builds the object directly when availabilityType was present.
 * When it was absent, it goes through Kotlin's defaults constructor with a bitmask so the declared
 * default applies. That constructor is found by reflection once and cached in constructorRef.
 * Writing always emits the three keys in a fixed order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model.SlotStatus

class AvailabilityCountItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailabilityCountItemDto>() {
    /**
     * Each key's position is the index selectName returns and fromJson's branches expect, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availabilityType", "count", "countsByModel")

    private val availabilityTypeAdapter: JsonAdapter<SlotStatus?> =
        moshi.adapter(SlotStatus::class.java, emptySet(), "availabilityType")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val countsByModelAdapter: JsonAdapter<List<AvailabilityCountByModelItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AvailabilityCountByModelItemDto::class.java),
            emptySet(),
            "countsByModel",
        )

    /**
     * Volatile so that a cached constructor stored by one thread is seen by others; a race between
     * threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AvailabilityCountItemDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AvailabilityCountItemDto)"

    override fun fromJson(reader: JsonReader): AvailabilityCountItemDto {
        var availabilityType: SlotStatus? = null
        var count: Int? = null
        var countsByModel: List<AvailabilityCountByModelItemDto>? = null
        // Bit 0 stays set while availabilityType is absent and must take its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    availabilityType = availabilityTypeAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the direct path runs with a
                    // null availabilityType.
                    mask0 = mask0 and 1.inv()
                }
                // An explicit null throws at once, while an absent key is only reported after the
                // object closes.
                1 -> count = countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> countsByModel = countsByModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countsByModel",
                    "countsByModel",
                    reader,
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with availabilityType present, mask0 goes from -1 to -2, which equals 1.inv(),
        // so the plain constructor runs; without it, mask0 stays -1 and the else branch runs.
        if (mask0 == 1.inv()) {
            return AvailabilityCountItemDto(
                availabilityType = availabilityType,
                count = count ?: throw Util.missingProperty("count", "count", reader),
                countsByModel = countsByModel
                    ?: throw Util.missingProperty("countsByModel", "countsByModel", reader),
            )
        } else {
            val localConstructor: Constructor<AvailabilityCountItemDto> =
                this.constructorRef ?: AvailabilityCountItemDto::class.java.getDeclaredConstructor(
                    SlotStatus::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which defaulted parameters to fill, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                availabilityType,
                count ?: throw Util.missingProperty("count", "count", reader),
                countsByModel ?: throw Util.missingProperty("countsByModel", "countsByModel", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvailabilityCountItemDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order whatever order they were read in.
        writer.beginObject()
        writer.name("availabilityType")
        availabilityTypeAdapter.toJson(writer, value_.availabilityType)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("countsByModel")
        countsByModelAdapter.toJson(writer, value_.countsByModel)
        writer.endObject()
    }
}
