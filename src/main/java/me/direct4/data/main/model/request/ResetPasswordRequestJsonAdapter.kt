/*
 * Reads and writes ResetPasswordRequest as a JSON object with msisdn and byEmail keys, using
 * Moshi's String and Boolean adapters. fromJson gathers both values into nullable locals and skips
 * unknown keys. It builds the request only once both values are known, and toJson writes the same
 * shape back.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {
    /**
     * Index 0 is msisdn and index 1 is byEmail, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "byEmail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "msisdn"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "byEmail"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordRequest)"
    }

    override fun fromJson(reader: JsonReader): ResetPasswordRequest {
        // Null here means the key has not been seen yet, so the final checks can tell a missing
        // key apart from a supplied value.
        var msisdn: String? = null
        var byEmail: Boolean? = null

        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails at once, which is a different error from
                    // the missing-key error raised after the loop.
                    if (msisdn == null) {
                        throw Util.unexpectedNull("msisdn", "msisdn", reader)
                    }
                }
                1 -> {
                    byEmail = booleanAdapter.fromJson(reader)
                    if (byEmail == null) {
                        throw Util.unexpectedNull("byEmail", "byEmail", reader)
                    }
                }
            }
        }
        reader.endObject()

        return ResetPasswordRequest(
            msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            byEmail ?: throw Util.missingProperty("byEmail", "byEmail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("msisdn")
            stringAdapter.toJson(writer, value.msisdn)
            writer.name("byEmail")
            booleanAdapter.toJson(
                writer,
                value.byEmail
            )
            writer.endObject()
        }
    }
}
