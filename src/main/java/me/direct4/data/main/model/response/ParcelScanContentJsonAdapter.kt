/*
 * Converts ParcelScanContent to and from a JSON object with the keys trackingNumber, delivery and
 * parcelInfo. Per-field adapters come from Moshi at construction, so the nested values are parsed
 * by whatever adapters Moshi holds for DeliveryDetailsExtDto and ParcelInfo. For ParcelInfo, which
 * is marked @JsonClass(generateAdapter = true), Moshi looks up ParcelInfoJsonAdapter by name.
 * trackingNumber must be present and non-null. delivery and parcelInfo may be absent or null.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Json Adapter for [ParcelScanContent]
 */
class ParcelScanContentJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelScanContent>() {
    private val options = JsonReader.Options.of(
        "trackingNumber", "delivery", "parcelInfo"
    )

    private val trackingNumberAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "trackingNumber"
        )

    private val deliveryAdapter: JsonAdapter<DeliveryDetailsExtDto?> =
        moshi.adapter(
            DeliveryDetailsExtDto::class.java,
            emptySet(),
            "delivery"
        )

    private val parcelInfoAdapter: JsonAdapter<ParcelInfo?> =
        moshi.adapter(
            ParcelInfo::class.java,
            emptySet(),
            "parcelInfo"
        )

    override fun toString() = "GeneratedJsonAdapter(ParcelScanContent)"

    /**
     * Example: {"trackingNumber":"X","extra":1} takes branch 0, then -1 skips extra, giving null
     * delivery and parcelInfo. {"delivery":null} alone fails with a missing trackingNumber.
     */
    override fun fromJson(reader: JsonReader): ParcelScanContent {
        var trackingNumber: String? = null
        var delivery: DeliveryDetailsExtDto? = null
        var parcelInfo: ParcelInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trackingNumber = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trackingNumber", "trackingNumber", reader)
                1 -> delivery = deliveryAdapter.fromJson(reader)
                2 -> parcelInfo = parcelInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return trackingNumber?.let {
            ParcelScanContent(
                    trackingNumber = it,
                    delivery = delivery,
                    parcelInfo = parcelInfo
            )
        } ?: throw Util.missingProperty("trackingNumber", "trackingNumber", reader)
    }

    /**
     * Output always contains all three keys, and a null delivery or parcelInfo is still written
     * through its adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ParcelScanContent?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("trackingNumber")
        trackingNumberAdapter.toJson(writer, value_.trackingNumber)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)
        writer.name("parcelInfo")
        parcelInfoAdapter.toJson(writer, value_.parcelInfo)
        writer.endObject()
    }
}
