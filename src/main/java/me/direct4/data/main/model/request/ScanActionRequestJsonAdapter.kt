/*
 * Converts ScanActionRequest to and from a JSON object with companyId and code keys, backed by
 * Moshi's Int and String adapters. Parsing accepts extra keys and any key order, but both fields
 * must be present and non-null. Serialization always writes both.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanActionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanActionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyId", "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "companyId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScanActionRequest)"
    }

    override fun fromJson(reader: JsonReader): ScanActionRequest {
        // A boxed Int, so an absent companyId stays null and is reported as missing instead of
        // defaulting to 0.
        var companyId: Int? = null
        var code: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for names that are not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    companyId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, and the error carries the reader's
                    // current path.
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId", "companyId", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()

        // These elvis throws fire only when a key never appeared; for example, {"code":"x"} fails
        // on companyId.
        return ScanActionRequest(
            companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScanActionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Keys are written in constructor order, companyId then code.
            writer.name("companyId")
            intAdapter.toJson(
                writer,
                value.companyId
            )
            writer.name("code")
            stringAdapter.toJson(writer, value.code)
            writer.endObject()
        }
    }
}
