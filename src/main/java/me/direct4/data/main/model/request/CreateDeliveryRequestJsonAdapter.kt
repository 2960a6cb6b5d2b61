/*
 * Converts CreateDeliveryRequest to and from a JSON object with Moshi. fromJson reads keys in any
 * order, storing each known field in a nullable local, then builds the data class once the object
 * closes. It throws if a required field is absent or explicitly null. toJson writes all eight
 * names in declaration order and hands each value to a per-type adapter. These adapters are
 * resolved once from the Moshi instance when the adapter is constructed, and no per-call state is
 * kept in fields.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import me.direct4.data.main.model.response.DeliveryUserDto

/**
 * The generated JSON adapter for CreateDeliveryRequest.
 */
public class CreateDeliveryRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateDeliveryRequest>() {
  /**
   * The order of names here fixes the indices that selectName returns, so the when branches 0 to 7
   * must stay aligned with it; reordering only one side would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyId", "locationId",
      "deliveryContent", "userToUsername", "courierMSISDN", "reservation",
      "assignDeliveryToDefaultUser", "deliveryUserSender")

  private val companyIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "companyId")

  /**
   * javaObjectType requests the boxed Integer type, so this adapter can produce null for the
   * optional locationId.
   */
  private val locationIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "locationId")

  /**
   * This String adapter also reads and writes userToUsername, since both fields are non-null
   * strings.
   */
  private val deliveryContentAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deliveryContent")

  private val courierMSISDNAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "courierMSISDN")

  private val reservationAdapter: JsonAdapter<ReservationInfo?> =
      moshi.adapter(ReservationInfo::class.java, emptySet(), "reservation")

  private val assignDeliveryToDefaultUserAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "assignDeliveryToDefaultUser")

  private val deliveryUserSenderAdapter: JsonAdapter<DeliveryUserDto?> =
      moshi.adapter(DeliveryUserDto::class.java, emptySet(), "deliveryUserSender")

  public override fun fromJson(reader: JsonReader): CreateDeliveryRequest {
    // Every local starts as null, so after the loop a null means the key never appeared; if a key
    // repeats, the last occurrence wins.
    var companyId: Int? = null
    var locationId: Int? = null
    var deliveryContent: String? = null
    var userToUsername: String? = null
    var courierMSISDN: String? = null
    var reservation: ReservationInfo? = null
    var assignDeliveryToDefaultUser: Boolean? = null
    var deliveryUserSender: DeliveryUserDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull, which is a different
        // error from the missingProperty raised after the loop when the key is absent.
        0 -> companyId = companyIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("companyId", "companyId", reader)
        // Optional fields accept both an explicit null and an absent key, and end up null either
        // way.
        1 -> locationId = locationIdAdapter.fromJson(reader)
        2 -> deliveryContent = deliveryContentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deliveryContent", "deliveryContent", reader)
        3 -> userToUsername = deliveryContentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userToUsername", "userToUsername", reader)
        4 -> courierMSISDN = courierMSISDNAdapter.fromJson(reader)
        5 -> reservation = reservationAdapter.fromJson(reader)
        6 -> assignDeliveryToDefaultUser = assignDeliveryToDefaultUserAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assignDeliveryToDefaultUser", "assignDeliveryToDefaultUser",
                reader)
        7 -> deliveryUserSender = deliveryUserSenderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, so extra fields in the
          // payload do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, in argument order. For example,
    // {"companyId":1} fails on deliveryContent, the first required name that is absent.
    return CreateDeliveryRequest(
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        locationId = locationId,
        deliveryContent = deliveryContent ?: throw
            Util.missingProperty("deliveryContent", "deliveryContent", reader),
        userToUsername = userToUsername ?: throw
            Util.missingProperty("userToUsername", "userToUsername", reader),
        courierMSISDN = courierMSISDN,
        reservation = reservation,
        assignDeliveryToDefaultUser = assignDeliveryToDefaultUser ?: throw
            Util.missingProperty("assignDeliveryToDefaultUser", "assignDeliveryToDefaultUser",
            reader),
        deliveryUserSender = deliveryUserSender
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateDeliveryRequest?) {
    if (value_ == null) {
      // A null top-level value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property name is written, including names of null optional fields; whether a null
    // value appears in the output depends on the JsonWriter's null-serialization setting.
    writer.name("companyId")
    companyIdAdapter.toJson(writer, value_.companyId)
    writer.name("locationId")
    locationIdAdapter.toJson(writer, value_.locationId)
    writer.name("deliveryContent")
    deliveryContentAdapter.toJson(writer, value_.deliveryContent)
    writer.name("userToUsername")
    deliveryContentAdapter.toJson(writer, value_.userToUsername)
    writer.name("courierMSISDN")
    courierMSISDNAdapter.toJson(writer, value_.courierMSISDN)
    writer.name("reservation")
    reservationAdapter.toJson(writer, value_.reservation)
    writer.name("assignDeliveryToDefaultUser")
    assignDeliveryToDefaultUserAdapter.toJson(writer, value_.assignDeliveryToDefaultUser)
    writer.name("deliveryUserSender")
    deliveryUserSenderAdapter.toJson(writer, value_.deliveryUserSender)
    writer.endObject()
  }

  /**
   * 51 is only the initial StringBuilder capacity; the result is
   * GeneratedJsonAdapter(CreateDeliveryRequest).
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreateDeliveryRequest").append(')') }
}
