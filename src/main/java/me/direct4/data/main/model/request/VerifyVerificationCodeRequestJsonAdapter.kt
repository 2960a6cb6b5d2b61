/*
 * Converts VerifyVerificationCodeRequest to and from a JSON object whose msisdn and code must both
 * be non-null strings. fromJson gathers each known name into a local and skips unknown names.
 * After the object ends, it throws if either field never appeared. No default-argument handling is
 * needed because both fields are required.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyVerificationCodeRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<VerifyVerificationCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msisdn")

    override fun toString(): String = "GeneratedJsonAdapter(VerifyVerificationCodeRequest)"

    override fun fromJson(reader: JsonReader): VerifyVerificationCodeRequest {
        var msisdn: String? = null
        var code: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, since each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once with unexpectedNull, unlike an
                    // absent key, which gets the missingProperty error after the loop.
                    if (msisdn == null) {
                        throw Util.unexpectedNull("msisdn", "msisdn", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (msisdn == null) {
            throw Util.missingProperty("msisdn", "msisdn", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        return VerifyVerificationCodeRequest(msisdn, code)
    }

    /**
     * Writes msisdn and then code; both are non-null in the data class, so no field needs null
     * handling.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyVerificationCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
