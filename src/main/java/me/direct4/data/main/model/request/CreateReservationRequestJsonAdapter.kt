/*
 * Converts CreateReservationRequest to and from JSON and keeps Kotlin's default for
 * assignDeliveryToDefaultUser when that key is absent. fromJson records in a bit mask whether the
 * defaulted parameter was read. It then calls the primary constructor directly, or, when the
 * default is needed, calls the synthetic defaults constructor, which it looks up by reflection and
 * caches in a volatile field. toJson always writes all four fields.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated JSON adapter for CreateReservationRequest.
 */
public class CreateReservationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateReservationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companyId", "deliveryId",
      "courierMSISDN", "assignDeliveryToDefaultUser")

  /**
   * Shared by companyId and deliveryId, both of which are non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "companyId")

  private val courierMSISDNAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "courierMSISDN")

  private val assignDeliveryToDefaultUserAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "assignDeliveryToDefaultUser")

  /**
   * Filled on the first reflective use. Two threads racing may both look the constructor up, but
   * both store the same constructor, and the volatile write lets later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<CreateReservationRequest>? = null

  public override fun fromJson(reader: JsonReader): CreateReservationRequest {
    var companyId: Int? = null
    var deliveryId: Int? = null
    var courierMSISDN: String? = null
    // false is only a placeholder for the primitive slot of the synthetic constructor; while bit 3
    // of mask0 stays set, Kotlin ignores it and computes the default.
    var assignDeliveryToDefaultUser: Boolean? = false
    // All bits set means every defaulted parameter is still unread; bit 3 belongs to the fourth
    // constructor parameter, assignDeliveryToDefaultUser.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          companyId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("companyId", "companyId", reader)
        }
        1 -> {
          deliveryId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
        }
        2 -> courierMSISDN = courierMSISDNAdapter.fromJson(reader)
        3 -> {
          assignDeliveryToDefaultUser = assignDeliveryToDefaultUserAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("assignDeliveryToDefaultUser", "assignDeliveryToDefaultUser",
              reader)
          // Clearing bit 3 records that the JSON supplied the value, so the default must not be
          // applied.
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is present, mask0 is -1 with bit 3 cleared, 0xFFFFFFF7, and this direct branch
    // runs. For {"companyId":1,"deliveryId":2}, mask0 stays -1, so the reflective path runs and
    // derives assignDeliveryToDefaultUser = true because courierMSISDN is null.
    if (mask0 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateReservationRequest(
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId", reader),
          courierMSISDN = courierMSISDN,
          assignDeliveryToDefaultUser = assignDeliveryToDefaultUser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreateReservationRequest> = this.constructorRef ?:
          CreateReservationRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker slot, and the mask tells the constructor which
      // arguments to replace with their defaults.
      return localConstructor.newInstance(
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId", reader),
          courierMSISDN,
          assignDeliveryToDefaultUser,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreateReservationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    intAdapter.toJson(writer, value_.companyId)
    writer.name("deliveryId")
    intAdapter.toJson(writer, value_.deliveryId)
    writer.name("courierMSISDN")
    courierMSISDNAdapter.toJson(writer, value_.courierMSISDN)
    writer.name("assignDeliveryToDefaultUser")
    // The stored value is written, so a defaulted true is emitted explicitly and, on reading back,
    // goes through the direct branch.
    assignDeliveryToDefaultUserAdapter.toJson(writer, value_.assignDeliveryToDefaultUser)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreateReservationRequest").append(')') }
}
