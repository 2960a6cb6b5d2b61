/*
 * Reads and writes LocationImageDto as a JSON object with three required string properties, all
 * through one shared String adapter. fromJson skips unknown keys and throws JsonDataException when
 * any of the three is JSON null or missing; only then does it build the object. toJson writes the
 * three in declaration order and refuses a null value.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationImageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationImageDto>() {

    /**
     * Indices 0, 1 and 2 in this list select the matching cases in fromJson. An unlisted key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageName", "imagePath", "thumbnailPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageName")

    override fun toString(): String = "GeneratedJsonAdapter(LocationImageDto)"

    override fun toJson(writer: JsonWriter, value_: LocationImageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageName")
        stringAdapter.toJson(writer, value_.imageName)
        writer.name("imagePath")
        stringAdapter.toJson(writer, value_.imagePath)
        writer.name("thumbnailPath")
        stringAdapter.toJson(writer, value_.thumbnailPath)
        writer.endObject()
    }

    /**
     * For {"imageName":"a","imagePath":"b"}, the loop finishes normally, then the thumbnailPath
     * check throws because that local was never set.
     */
    override fun fromJson(reader: JsonReader): LocationImageDto? {
        var imageName: String? = null
        var imagePath: String? = null
        var thumbnailPath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageName", "imageName", reader)
                1 -> imagePath = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imagePath", "imagePath", reader)
                2 -> thumbnailPath = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnailPath", "thumbnailPath", reader)
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are missing the error names
        // imageName first.
        if (imageName == null) {
            throw Util.missingProperty("imageName", "imageName", reader)
        }
        if (imagePath == null) {
            throw Util.missingProperty("imagePath", "imagePath", reader)
        }
        if (thumbnailPath == null) {
            throw Util.missingProperty("thumbnailPath", "thumbnailPath", reader)
        }

        return LocationImageDto(imageName, imagePath, thumbnailPath)
    }
}
