/*
 * Converts MultispaceDoorsCountBySize to and from a JSON object with the keys spaceSize and count,
 * using per-field adapters that Moshi supplies when this adapter is built. Reading walks the
 * object's keys once, hands each known value to its field adapter and skips unknown keys. The
 * result is built only after endObject, so count must have appeared with a non-null value, while
 * spaceSize may be absent or null. Writing emits spaceSize then count, passing spaceSize to its
 * adapter even when it is null.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Json Adapter for [MultispaceDoorsCountBySize]
 */
class MultispaceDoorsCountBySizeJsonAdapter(moshi: Moshi) : JsonAdapter<MultispaceDoorsCountBySize>() {
    /**
     * Positions in this table are what selectName returns in fromJson: 0 for spaceSize, 1 for
     * count, and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "spaceSize", "count"
    )

    private val spaceSizeAdapter: JsonAdapter<BoxSizeType?> =
        moshi.adapter(
            BoxSizeType::class.java,
            emptySet(),
            "spaceSize"
        )

    private val countAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "count"
        )

    override fun toString() = "GeneratedJsonAdapter(MultispaceDoorsCountBySize)"

    override fun fromJson(reader: JsonReader): MultispaceDoorsCountBySize {
        var spaceSize: BoxSizeType? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> spaceSize = spaceSizeAdapter.fromJson(reader)
                1 -> count = countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return count?.let {
            MultispaceDoorsCountBySize(
                spaceSize = spaceSize,
                count = it
            )
        } ?: throw Util.missingProperty("count", "count", reader)
    }

    override fun toJson(writer: JsonWriter, value_: MultispaceDoorsCountBySize?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("spaceSize")
        spaceSizeAdapter.toJson(writer, value_.spaceSize)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
