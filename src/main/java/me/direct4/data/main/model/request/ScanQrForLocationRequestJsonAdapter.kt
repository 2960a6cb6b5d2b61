/*
 * Serializes and parses ScanQrForLocationRequest as a two-key JSON object, with one String adapter
 * serving both qrCode and userToUsername. fromJson collects the values while skipping unknown
 * keys, then requires both. toJson writes them back in the same order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanQrForLocationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanQrForLocationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("qrCode", "userToUsername")

    /**
     * Obtained once and reused for both properties, since both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "qrCode"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScanQrForLocationRequest)"
    }

    override fun fromJson(reader: JsonReader): ScanQrForLocationRequest {
        // Nullable locals track whether each key has been read yet.
        var qrCode: String? = null
        var userToUsername: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    qrCode = stringAdapter.fromJson(reader)
                    // A qrCode that is present but null fails here with unexpectedNull, while a
                    // key that is absent altogether fails later with missingProperty.
                    if (qrCode == null) {
                        throw Util.unexpectedNull("qrCode", "qrCode", reader)
                    }
                }
                1 -> {
                    userToUsername = stringAdapter.fromJson(reader)
                    if (userToUsername == null) {
                        throw Util.unexpectedNull("userToUsername", "userToUsername", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Keys may arrive in any order, so construction waits until the whole object has been
        // read.
        return ScanQrForLocationRequest(
            qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader),
            userToUsername ?: throw Util.missingProperty(
                "userToUsername",
                "userToUsername",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ScanQrForLocationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Output key names match the options above, so parsing this output gives back an equal
            // request.
            writer.beginObject()
            writer.name("qrCode")
            stringAdapter.toJson(writer, value.qrCode)
            writer.name("userToUsername")
            stringAdapter.toJson(writer, value.userToUsername)
            writer.endObject()
        }
    }
}
