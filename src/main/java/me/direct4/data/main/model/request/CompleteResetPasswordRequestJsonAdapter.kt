/*
 * Reads and writes CompleteResetPasswordRequest as a JSON object of four required strings. All
 * four fields go through the single String adapter msisdnAdapter, built once in the constructor.
 * fromJson collects values by the index selectName returns, then checks that each one is present.
 * toJson writes the names in declaration order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteResetPasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompleteResetPasswordRequest>() {
    /**
     * The when branches in fromJson rely on the index order 0 to 3 set here.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "msisdn", "token", "password",
            "passwordConfirmation"
        )

    val msisdnAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "msisdn")

    /**
     * A JSON null for any field throws unexpectedNull while reading, and a missing field throws
     * missingProperty when the request is built. Those checks run in argument order, so for
     * {"msisdn":"1"} the error names token, not password. Nothing here compares password with
     * passwordConfirmation.
     */
    override fun fromJson(reader: JsonReader): CompleteResetPasswordRequest {
        var msisdn: String? = null
        var token: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> msisdn = msisdnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
                1 -> token = msisdnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> password = msisdnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                3 -> passwordConfirmation = msisdnAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "passwordConfirmation", "passwordConfirmation",
                        reader
                    )
            }
        }
        reader.endObject()
        return CompleteResetPasswordRequest(
            msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            passwordConfirmation = passwordConfirmation ?: throw Util.missingProperty(
                "passwordConfirmation",
                "passwordConfirmation", reader
            )
        )
    }

    /**
     * Null requests are rejected, and each field is written through msisdnAdapter regardless of
     * the adapter's name.
     */
    override fun toJson(writer: JsonWriter, value_: CompleteResetPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msisdn")
        msisdnAdapter.toJson(writer, value_.msisdn)
        writer.name("token")
        msisdnAdapter.toJson(writer, value_.token)
        writer.name("password")
        msisdnAdapter.toJson(writer, value_.password)
        writer.name("passwordConfirmation")
        msisdnAdapter.toJson(writer, value_.passwordConfirmation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteResetPasswordRequest)"
}
