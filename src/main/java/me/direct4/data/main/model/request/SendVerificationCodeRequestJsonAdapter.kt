/*
 * Maps SendVerificationCodeRequest to and from a JSON object with msisdn and androidOtpHash keys,
 * reusing one String adapter for both. Reading ignores unrecognised keys and throws if either
 * field is null or absent. Writing emits both keys in declaration order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendVerificationCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendVerificationCodeRequest>() {
    /**
     * selectName yields 0 for msisdn, 1 for androidOtpHash and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "androidOtpHash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "msisdn"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendVerificationCodeRequest)"
    }

    override fun fromJson(reader: JsonReader): SendVerificationCodeRequest {
        var msisdn: String? = null
        var androidOtpHash: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Calling skipName before skipValue discards both the unknown key and its
                    // value, leaving the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    if (msisdn == null) {
                        throw Util.unexpectedNull("msisdn", "msisdn", reader)
                    }
                }
                1 -> {
                    androidOtpHash = stringAdapter.fromJson(reader)
                    // An explicit null is rejected because androidOtpHash is a non-null property.
                    if (androidOtpHash == null) {
                        throw Util.unexpectedNull("androidOtpHash", "androidOtpHash", reader)
                    }
                }
            }
        }
        reader.endObject()

        // For example, {"msisdn":"1"} reaches this point with androidOtpHash still null and throws
        // missingProperty for it.
        return SendVerificationCodeRequest(
            msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            androidOtpHash ?: throw Util.missingProperty(
                "androidOtpHash",
                "androidOtpHash",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SendVerificationCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Both values are non-null, so writing needs no null handling.
            writer.beginObject()
            writer.name("msisdn")
            stringAdapter.toJson(writer, value.msisdn)
            writer.name("androidOtpHash")
            stringAdapter.toJson(writer, value.androidOtpHash)
            writer.endObject()
        }
    }
}
