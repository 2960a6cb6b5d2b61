/*
 * Converts LocationImagesDto to and from a JSON object with one "images" key and hands the list
 * itself to a Moshi adapter for List<LocationImageDto>. fromJson maps each key to an index through
 * options and skips any other key. toJson always emits the "images" key and throws on a null DTO
 * unless the adapter is wrapped with nullSafe().
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocationImagesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocationImagesDto>() {
    /**
     * selectName returns 0 for "images", which is the index fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    private val imagesAdapter = moshi.adapter<List<LocationImageDto>?>(
        Types.newParameterizedType(List::class.java, LocationImageDto::class.java),
        emptySet(), "images"
    )

    override fun fromJson(reader: JsonReader): LocationImagesDto {
        // Stays null when the key is absent, so the result then has images == null.
        var tmp_images: List<LocationImageDto>? = null;

        reader.beginObject()

        main@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in a
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue@main;
                }

                0 -> {
                    tmp_images = imagesAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        return LocationImagesDto(
            tmp_images
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationImagesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        main@ while (true) {
            writer.beginObject()
            writer.name("images")
            // The key is written even when images is null; imagesAdapter decides how the value is
            // encoded.
            imagesAdapter.toJson(writer, value.images)
            writer.endObject()
            break@main
        }
        return
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationImagesDto)"
    }
}
