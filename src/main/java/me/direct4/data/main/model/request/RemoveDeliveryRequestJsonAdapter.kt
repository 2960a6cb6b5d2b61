/*
 * Reads and writes RemoveDeliveryRequest as a JSON object with two required integer keys,
 * companyId and deliveryId. Both go through the single int adapter held in companyIdAdapter.
 * fromJson accepts the keys in any order, and toJson writes them back in a fixed order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveDeliveryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveDeliveryRequest>() {

    /**
     * selectName returns 0 for companyId and 1 for deliveryId by their position here, matching the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyId", "deliveryId",
    )

    private val companyIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "companyId",
    )

    override fun fromJson(reader: JsonReader): RemoveDeliveryRequest {
        var companyId: Int? = null
        var deliveryId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyId = companyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                // A repeated key keeps the last value, and a null fails with unexpectedNull.
                1 -> deliveryId = companyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty. For example, {"companyId":3} fails naming
        // deliveryId.
        return RemoveDeliveryRequest(
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveDeliveryRequest?) {
        // A null request is refused; wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value_.companyId)
        writer.name("deliveryId")
        companyIdAdapter.toJson(writer, value_.deliveryId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoveDeliveryRequest)"
}
