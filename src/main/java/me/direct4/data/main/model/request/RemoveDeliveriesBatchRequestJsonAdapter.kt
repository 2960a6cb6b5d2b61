/*
 * Reads and writes RemoveDeliveriesBatchRequest as a JSON object with companyId and deliveryIds,
 * both required. fromJson reads the keys in any order into nullable locals and builds the request
 * after the object closes. toJson writes both keys in a fixed order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoveDeliveriesBatchRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveDeliveriesBatchRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyId", "deliveryIds",
    )

    private val companyIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "companyId",
    )
    /**
     * Builds the List<Int> type at runtime so that Moshi resolves an adapter for the element type,
     * which List::class.java alone does not carry.
     */
    private val deliveryIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "deliveryIds",
    )

    override fun fromJson(reader: JsonReader): RemoveDeliveriesBatchRequest {
        var companyId: Int? = null
        var deliveryIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyId = companyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                // A JSON null list fails here, while an empty array is accepted and yields an
                // empty list.
                1 -> deliveryIds = deliveryIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryIds", "deliveryIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing companyId or deliveryIds throws missingProperty naming the absent key.
        return RemoveDeliveriesBatchRequest(
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            deliveryIds = deliveryIds ?: throw Util.missingProperty("deliveryIds", "deliveryIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveDeliveriesBatchRequest?) {
        // A null request is refused; wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value_.companyId)
        writer.name("deliveryIds")
        deliveryIdsAdapter.toJson(writer, value_.deliveryIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoveDeliveriesBatchRequest)"
}
