/*
 * Maps UpdateLocationStatusRequest to and from a JSON object holding a single required boolean,
 * isEnabled. fromJson rejects both an explicit null and a missing key and ignores any other names.
 * toJson writes just that one field.
 */
package me.direct4.data.main.model.request.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateLocationStatusRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateLocationStatusRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so Moshi resolves its boolean
     * adapter for it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateLocationStatusRequest)"

    override fun fromJson(reader: JsonReader): UpdateLocationStatusRequest {
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    if (isEnabled == null) {
                        throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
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
        // A missing key leaves the local null, so an input such as {} ends here with
        // missingProperty.
        if (isEnabled == null) {
            throw Util.missingProperty("isEnabled", "isEnabled", reader)
        }
        // The null checks above smart-cast isEnabled, so a non-null Boolean goes straight to the
        // constructor.
        return UpdateLocationStatusRequest(isEnabled)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateLocationStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
