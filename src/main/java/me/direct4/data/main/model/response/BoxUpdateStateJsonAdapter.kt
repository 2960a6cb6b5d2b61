/*
 * Reads and writes BoxUpdateState as a JSON object with required boxId and isUpdateAvailable
 * fields. fromJson walks the object with keys in any order and collects values into nullable
 * locals. After endObject consumes the closing brace, it builds the instance, throwing if a field
 * was null or never seen. toJson writes both fields in a fixed order and rejects a null value.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BoxUpdateStateJsonAdapter(moshi: Moshi) : JsonAdapter<BoxUpdateState>() {
    /**
     * Option indexes match the when branches: 0 is boxId and 1 is isUpdateAvailable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boxId", "isUpdateAvailable")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "boxId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isUpdateAvailable")

    override fun toString(): String = "GeneratedJsonAdapter(BoxUpdateState)"

    override fun fromJson(reader: JsonReader): BoxUpdateState {
        reader.beginObject()

        // Null here means "not yet seen", which is why the non-null constructor arguments are
        // checked after the loop.
        var boxId: Int? = null
        var isUpdateAvailable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as an extra field added by the server, are skipped
                    // together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> boxId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxId", "boxId", reader)
                1 -> isUpdateAvailable = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isUpdateAvailable", "isUpdateAvailable", reader)
            }
        }
        reader.endObject()

        return BoxUpdateState(
            boxId = boxId ?: throw Util.missingProperty("boxId", "boxId", reader),
            isUpdateAvailable = isUpdateAvailable ?:
                throw Util.missingProperty("isUpdateAvailable", "isUpdateAvailable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BoxUpdateState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("boxId")
        intAdapter.toJson(writer, value.boxId)
        writer.name("isUpdateAvailable")
        booleanAdapter.toJson(writer, value.isUpdateAvailable)
        writer.endObject()
    }
}
