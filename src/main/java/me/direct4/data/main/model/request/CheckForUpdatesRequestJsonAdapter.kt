/*
 * Reads and writes CheckForUpdatesRequest as a JSON object whose single name is boxIds, using one
 * list adapter built in the constructor.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckForUpdatesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CheckForUpdatesRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("boxIds")

    /**
     * Elements use the boxed Integer type, since list items cannot be primitive ints.
     */
    val boxIdsAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "boxIds")

    /**
     * An empty array gives an empty list. A null boxIds value throws unexpectedNull, an absent one
     * throws missingProperty, and any other names are skipped. For {"boxIds":[1,2],"x":0} the
     * result holds [1, 2].
     */
    override fun fromJson(reader: JsonReader): CheckForUpdatesRequest {
        var boxIds: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> boxIds = boxIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxIds", "boxIds", reader)
            }
        }
        reader.endObject()
        return CheckForUpdatesRequest(
            boxIds = boxIds ?: throw Util.missingProperty("boxIds", "boxIds", reader)
        )
    }

    /**
     * Null requests are rejected; otherwise this writes {"boxIds":[...]}.
     */
    override fun toJson(writer: JsonWriter, value_: CheckForUpdatesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boxIds")
        boxIdsAdapter.toJson(writer, value_.boxIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckForUpdatesRequest)"
}
