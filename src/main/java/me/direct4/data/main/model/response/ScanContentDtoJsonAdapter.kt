/*
 * Converts ScanContentDto to and from a JSON object whose single required key, scanContents, holds
 * a list. The list adapter is requested from Moshi for List<ParcelScanSource<Any>>.
 * ParcelScanSource is an interface, so how each element is read depends on whatever adapter Moshi
 * has registered for it. A missing or null scanContents raises an error, and other keys are
 * skipped.
 */
package me.direct4.data.main.model.response

import app.model.ParcelScanSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated Json Adapter for [ScanContentDto]
 */
class ScanContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ScanContentDto>() {
    private val options = JsonReader.Options.of(
        "scanContents"
    )

    /**
     * Nested newParameterizedType calls build the generic type List<ParcelScanSource<Any>>, which
     * a plain Class object cannot express because type arguments are erased.
     */
    private val scanContentsAdapter: JsonAdapter<List<ParcelScanSource<Any>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, 
                Types.newParameterizedType(
                    ParcelScanSource::class.java, 
                    Any::class.java)
            ), 
            emptySet(),
            "scanContents"
        )

    override fun toString() = "GeneratedJsonAdapter(ScanContentDto)"

    override fun fromJson(reader: JsonReader): ScanContentDto {
        var scanContents: List<ParcelScanSource<Any>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> scanContents = scanContentsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scanContents", "scanContents", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty array still yields a ScanContentDto with an empty list; only an absent
        // scanContents key fails here.
        return scanContents?.let {
            ScanContentDto(
                scanContents = it
            )
        } ?: throw Util.missingProperty("scanContents", "scanContents", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ScanContentDto?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("scanContents")
        scanContentsAdapter.toJson(writer, value_.scanContents)
        writer.endObject()
    }
}
