/*
 * Converts BoxTokenResponse to and from a JSON object with one required string field, token.
 * Reading scans every name and skips unknown ones, and fails if token is null or absent. Writing
 * always emits token.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BoxTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BoxTokenResponse>() {
    /**
     * Index 0 from selectName means token, and -1 means a name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(BoxTokenResponse)"

    override fun fromJson(reader: JsonReader): BoxTokenResponse {
        reader.beginObject()

        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the token key appears twice, the later value overwrites the earlier one.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()

        return BoxTokenResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BoxTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
