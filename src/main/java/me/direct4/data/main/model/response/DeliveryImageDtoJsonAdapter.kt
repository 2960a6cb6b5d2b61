/*
 * Reads and writes a DeliveryImageDto as a JSON object, using value adapters taken from the Moshi
 * instance at construction. fromJson stores each value in a local as its key arrives, in any
 * order, and builds the object only after the reader closes the object. toJson writes the five
 * keys in a fixed order.
 */
package me.direct4.data.main.model.response

import app.model.ProofType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeliveryImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryImageDto>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * when branches in fromJson: 0 is fileName and 4 is imageType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "imagePath",
      "thumbnailPath", "deliveryId", "imageType")

  /**
   * One nullable String adapter serves fileName, imagePath and thumbnailPath, so a missing key or
   * a JSON null leaves that field null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "deliveryId")

  private val imageTypeAdapter: JsonAdapter<ProofType?> =
      moshi.adapter(ProofType::class.java, emptySet(), "imageType")

  override fun fromJson(reader: JsonReader): DeliveryImageDto {
    var fileName: String? = null
    var imagePath: String? = null
    var thumbnailPath: String? = null
    var deliveryId: Int? = null
    var imageType: ProofType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileName = stringAdapter.fromJson(reader)
        1 -> imagePath = stringAdapter.fromJson(reader)
        2 -> thumbnailPath = stringAdapter.fromJson(reader)
        // deliveryId is the only required key. An explicit JSON null fails here, and a key that
        // never appears fails later, when the DTO is built.
        3 -> deliveryId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
        4 -> imageType = imageTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryImageDto(
        fileName = fileName,
        imagePath = imagePath,
        thumbnailPath = thumbnailPath,
        deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId",
            reader),
        imageType = imageType
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryImageDto?) {
    // A null DTO is refused rather than written. How null fields such as fileName come out depends
    // on the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("imagePath")
    stringAdapter.toJson(writer, value_.imagePath)
    writer.name("thumbnailPath")
    stringAdapter.toJson(writer, value_.thumbnailPath)
    writer.name("deliveryId")
    intAdapter.toJson(writer, value_.deliveryId)
    writer.name("imageType")
    imageTypeAdapter.toJson(writer, value_.imageType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryImageDto)"
}
