/*
 * Converts UpdateUserEmailRequest to and from a two-key JSON object with Moshi. fromJson accepts
 * the keys in any order and skips unknown ones. It requires email and password to be present and
 * non-null, and throws otherwise. toJson writes email, then password.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * @see UpdateUserEmailRequest
 */
public class UpdateUserEmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserEmailRequest>() {
    /**
     * email is index 0 and password is index 1, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    /**
     * A single String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): UpdateUserEmailRequest {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails right away through unexpectedNull, before the rest of the
                // object is read.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader,
                )
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password",
                    "password",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here: for example {"email":"a"} ends with password still null, so
        // missingProperty is thrown for password.
        return UpdateUserEmailRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserEmailRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserEmailRequest)"
}
