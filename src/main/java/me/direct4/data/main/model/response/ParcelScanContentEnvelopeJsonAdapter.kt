/*
 * Converts ParcelScanContentEnvelope to and from a JSON object with the keys scanType, scanAction
 * and scanContent. Three per-field adapters are fetched from Moshi when this adapter is built.
 * fromJson accepts the keys in any order, hands each value to its adapter, skips unknown keys and
 * builds the envelope only after the object ends. scanContent is the one required field: an
 * explicit null fails when it is read and an absent key fails after endObject, while scanType and
 * scanAction default to null.
 */
package me.direct4.data.main.model.response

import app.model.ParcelKind
import app.model.ScanAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Json Adapter for [ParcelScanContentEnvelope]
 */
class ParcelScanContentEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelScanContentEnvelope>() {
    /**
     * Positions here fix the selectName results matched in fromJson: 0 scanType, 1 scanAction, 2
     * scanContent, so reordering these names means changing the when branches too.
     */
    private val options = JsonReader.Options.of(
        "scanType", "scanAction", "scanContent"
    )

    private val scanTypeAdapter: JsonAdapter<ParcelKind?> =
        moshi.adapter(
            ParcelKind::class.java,
            emptySet(),
            "scanType"
        )

    private val scanActionAdapter: JsonAdapter<ScanAction?> =
        moshi.adapter(
            ScanAction::class.java,
            emptySet(),
            "scanAction"
        )

    private val scanContentAdapter: JsonAdapter<ParcelScanContent> =
        moshi.adapter(
            ParcelScanContent::class.java,
            emptySet(),
            "scanContent"
        )

    override fun toString() = "GeneratedJsonAdapter(ParcelScanContentEnvelope)"

    override fun fromJson(reader: JsonReader): ParcelScanContentEnvelope {
        var scanType: ParcelKind? = null
        var scanAction: ScanAction? = null
        var scanContent: ParcelScanContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> scanType = scanTypeAdapter.fromJson(reader)
                1 -> scanAction = scanActionAdapter.fromJson(reader)
                2 -> scanContent = scanContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scanContent", "scanContent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return scanContent?.let {
            ParcelScanContentEnvelope(
                scanType = scanType,
                scanAction = scanAction,
                scanContent = it
            )
        } ?: throw Util.missingProperty("scanContent", "scanContent", reader)
    }

    /**
     * Writes all three keys in a fixed order, and a null scanType or scanAction is passed to its
     * adapter rather than left out.
     */
    override fun toJson(writer: JsonWriter, value_: ParcelScanContentEnvelope?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("scanType")
        scanTypeAdapter.toJson(writer, value_.scanType)
        writer.name("scanAction")
        scanActionAdapter.toJson(writer, value_.scanAction)
        writer.name("scanContent")
        scanContentAdapter.toJson(writer, value_.scanContent)
        writer.endObject()
    }
}
