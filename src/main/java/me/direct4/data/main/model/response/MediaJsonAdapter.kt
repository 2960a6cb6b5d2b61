/*
 * Maps Media to and from a JSON object with a single "images" key, delegating the list to a Moshi
 * adapter for List<DeliveryImageDto>. fromJson walks the keys by their index in options and
 * ignores anything else. toJson writes the key unconditionally and rejects a null Media unless the
 * adapter is wrapped with nullSafe().
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Media>() {
    /**
     * Index 0 from selectName means "images"; adding names changes the indices matched in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    private val imagesAdapter = moshi.adapter<List<DeliveryImageDto>?>(
        Types.newParameterizedType(List::class.java, DeliveryImageDto::class.java),
        emptySet(), "images"
    )

    override fun fromJson(reader: JsonReader): Media {
        // Left null when "images" never appears, giving Media with images == null.
        var tmp_images: List<DeliveryImageDto>? = null;

        reader.beginObject()

        main@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so unknown fields are
                    // tolerated.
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
        return Media(
            tmp_images
        )
    }

    override fun toJson(writer: JsonWriter, value: Media?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        main@ while (true) {
            writer.beginObject()
            writer.name("images")
            // The key is written even when the list is null; imagesAdapter encodes the value.
            imagesAdapter.toJson(writer, value.images)
            writer.endObject()
            break@main
        }
        return
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }
}
