/*
 * Reads and writes DeliveryUserDto JSON, letting absent keys fall back to the constructor's null
 * defaults. fromJson records in a bit mask which keys with defaults were seen. If all of them were
 * seen, it calls the constructor directly; otherwise it calls Kotlin's defaults constructor, which
 * is found by reflection and cached in constructorRef. toJson writes all eight keys in declaration
 * order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeliveryUserDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryUserDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "surname",
      "companyName", "additionalName", "street", "houseNumber", "postNumber",
      "postName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Cached after the first lookup. Concurrent first calls may each look it up, and each finds an
   * equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryUserDto>? = null

  override fun fromJson(reader: JsonReader): DeliveryUserDto {
    var name: String? = null
    var surname: String? = null
    var companyName: String? = null
    var additionalName: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var postNumber: String? = null
    var postName: String? = null
    reader.beginObject()
    // Every bit starts set, meaning "use the default". Each key with a default clears its own bit,
    // from surname at bit 1 to postName at bit 7. Bit 0 belongs to name, which has no default, so
    // it stays set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // name has no default and changes no bit. If its key is absent, name simply stays null.
        0 -> name = stringAdapter.fromJson(reader)
        1 -> {
          surname = stringAdapter.fromJson(reader)
          // A present key clears its bit even when its value is JSON null, which gives the same
          // result as the null default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          companyName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          additionalName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          street = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          houseNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          postNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          postName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 means bits 1 to 7 are all cleared, so every key with a default was seen. For
    // example, if only surname and street are present, clearing bits 1 and 4 gives 0xffffffed, so
    // the reflective path runs and the other five fields take their null defaults.
    return if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are present.
      DeliveryUserDto(
          name = name,
          surname = surname,
          companyName = companyName,
          additionalName = additionalName,
          street = street,
          houseNumber = houseNumber,
          postNumber = postNumber,
          postName = postName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val constructorRef = this.constructorRef ?:
          DeliveryUserDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask, whose set bits select defaults, and the marker
      // parameter, which is passed null.
      constructorRef.newInstance(
          name,
          surname,
          companyName,
          additionalName,
          street,
          houseNumber,
          postNumber,
          postName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryUserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("additionalName")
    stringAdapter.toJson(writer, value_.additionalName)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.name("postNumber")
    stringAdapter.toJson(writer, value_.postNumber)
    writer.name("postName")
    stringAdapter.toJson(writer, value_.postName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeliveryUserDto)"
}
