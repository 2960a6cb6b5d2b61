/*
 * Reads and writes CompanyInfo through Moshi. fromJson fills id and name from their keys and skips
 * any other key; it fails with unexpectedNull when a key holds JSON null, or with missingProperty
 * when one never appears. toJson writes both keys in the same order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyInfo>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "id", // 0
        "name", // 1
    )

    val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * beginObject throws if the input is not an object, and JSON null counts as not an object.
     */
    override fun fromJson(reader: JsonReader): CompanyInfo {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null

        while (reader.hasNext()) {
            // selectName gives 0 for id, 1 for name and -1 for unknown keys.
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown key – skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Both properties are non-null → require presence.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        return CompanyInfo(id = id, name = name)
    }

    override fun toJson(writer: JsonWriter, value: CompanyInfo?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Names the handled type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CompanyInfo)"
}
