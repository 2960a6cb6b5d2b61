/*
 * Reads and writes CompleteRegistrationRequest as a one-name JSON object, using a String adapter
 * built in the constructor.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteRegistrationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteRegistrationRequest>() {
    /**
     * selectName returns 0 for password and -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("password")

    val passwordAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Unknown names are skipped. {"password":null} throws unexpectedNull and an object without
     * password throws missingProperty, so every returned request holds a non-null password.
     */
    override fun fromJson(reader: JsonReader): CompleteRegistrationRequest {
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        return CompleteRegistrationRequest(
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * A null request throws before anything is written, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, value_: CompleteRegistrationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteRegistrationRequest)"
}
