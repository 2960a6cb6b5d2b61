/*
 * Reads and writes CompleteDeliveryRequest as a JSON object with Moshi. fromJson matches each name
 * against options, stores the value in a local, and builds the request once the object ends.
 * toJson writes all five names in declaration order. Three adapters are resolved in the
 * constructor: one for the int and two for String, with noteAdapter also serving qrCodeInfo and
 * proofImages.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteDeliveryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteDeliveryRequest>() {
    /**
     * Indices 0 to 4 follow this order and must stay in step with the when branches and the locals
     * in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("companyId", "note", "confirmationCode", "qrCodeInfo", "proofImages")

    val companyIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "companyId")

    val noteAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "note"
    )

    val confirmationCodeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "confirmationCode"
        )

    /**
     * Two fields must be present and non-null. {"companyId":7,"confirmationCode":"a"} gives a
     * request with the three optional strings null. Leaving out confirmationCode throws
     * missingProperty after the object is read, and an explicit null throws unexpectedNull at
     * once.
     */
    override fun fromJson(reader: JsonReader): CompleteDeliveryRequest {
        var companyId: Int? = null
        var note: String? = null
        var confirmationCode: String? = null
        var qrCodeInfo: String? = null
        var proofImages: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> companyId = companyIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                1 -> note = noteAdapter.fromJson(reader)
                2 -> confirmationCode = confirmationCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "confirmationCode", "confirmationCode", reader
                    )
                // Both optional fields share the nullable String adapter, so they accept JSON
                // null.
                3 -> qrCodeInfo = noteAdapter.fromJson(reader)
                4 -> proofImages = noteAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CompleteDeliveryRequest(
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            note = note,
            confirmationCode = confirmationCode ?: throw Util.missingProperty(
                "confirmationCode", "confirmationCode",
                reader
            ),
            qrCodeInfo = qrCodeInfo,
            proofImages = proofImages
        )
    }

    /**
     * Null requests are rejected, and the optional fields go through the same shared adapter on
     * the way out.
     */
    override fun toJson(writer: JsonWriter, value_: CompleteDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value_.companyId)
        writer.name("note")
        noteAdapter.toJson(writer, value_.note)
        writer.name("confirmationCode")
        confirmationCodeAdapter.toJson(writer, value_.confirmationCode)
        writer.name("qrCodeInfo")
        noteAdapter.toJson(writer, value_.qrCodeInfo)
        writer.name("proofImages")
        noteAdapter.toJson(writer, value_.proofImages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteDeliveryRequest)"
}
