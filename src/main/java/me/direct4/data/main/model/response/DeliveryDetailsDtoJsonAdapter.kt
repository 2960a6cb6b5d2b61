/*
 * Converts between JSON objects and DeliveryDetailsDto values using Moshi's streaming reader and
 * writer. fromJson matches each incoming key against the options table and hands the value to one
 * of the per-type adapters. It holds each result in a local variable until the object closes, then
 * checks the required properties and builds the DTO. toJson walks the same names in the same order
 * and writes each value through the same adapters. The adapters are looked up once from the Moshi
 * instance and shared across fields, and the class keeps no other state between calls.
 */
package me.direct4.data.main.model.response

import java.time.OffsetDateTime
import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import app.model.Visibility
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only during construction, to look up each delegate adapter. If Moshi
 * cannot supply an adapter for one of the types, construction fails.
 */
class DeliveryDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryDetailsDto>() {
  /**
   * Keys are matched by position. selectName returns the index of the matching string, and the
   * when branches in fromJson are keyed by that index, so "boxFriendlyName" is 0, "deliveryId" is
   * 12 and "media" is 41. Inserting or reordering a name here shifts every later index, and each
   * of those branches must then be renumbered. Matching is exact, so a key spelled with different
   * case counts as unknown and is skipped.
   */
  val options: JsonReader.Options = JsonReader.Options.of("boxFriendlyName",
      "boxId", "terminalId", "userToUsername", "userToDisplayname", "userToCountryCode",
      "userToNumberOnly", "userToEmail", "dateOfLastAction", "locationType", "deliveryUserRecipient",
      "deliveryUserSender", "deliveryId", "deliveryFlow", "deliveryContent", "trackingNumber",
      "created", "reservationId", "locationId", "locationName", "locationAddress", "locationCity",
      "locationCountry", "courierDisplayName", "courierMSISDN", "isAssignedToCourier",
      "deliveryTypeContext", "deliveryStatusContext", "locationZip", "courierId",
      "estimatedDeliveryTime", "reopenTimeExpiration", "authorisedFrom", "authorisedTo",
      "locationLatitude", "locationLongitude", "urgency", "boxPositionX", "boxPositionY",
      "doorIndex", "note", "media")

  /**
   * Shared by the String-typed fields boxFriendlyName, userToCountryCode, userToNumberOnly,
   * userToEmail, deliveryContent, locationZip and note. The trailing name is only a hint for
   * Moshi's lookup error messages, so it names just the first field that uses this adapter.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "boxFriendlyName")

  /**
   * Looked up for the boxed Integer type, unlike intAdapter, which uses the primitive type. It
   * fills boxId, terminalId, reservationId, boxPositionX, boxPositionY and doorIndex, and none of
   * these is null-checked.
   */
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "boxId")

  /**
   * Despite the nullable type, every field read through this adapter in fromJson is followed by a
   * null check that throws. For those properties, an explicit JSON null is an error rather than an
   * accepted value.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userToUsername")

  /**
   * Same type as createdAdapter but a separate lookup. This one fills dateOfLastAction,
   * reopenTimeExpiration, authorisedFrom and authorisedTo, none of which is null-checked, so they
   * stay null when absent.
   */
  val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "dateOfLastAction")

  val locationTypeAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "locationType")

  /**
   * One instance serves both deliveryUserRecipient and deliveryUserSender.
   */
  val deliveryUserDtoAdapter: JsonAdapter<DeliveryUserDto?> = moshi.adapter(DeliveryUserDto::class.java,
      emptySet(), "deliveryUserRecipient")

  /**
   * In Kotlin, Int::class.javaPrimitiveType is the primitive int class. It serves the required ids
   * deliveryId, locationId and courierId.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "deliveryId")

  val deliveryFlowAdapter: JsonAdapter<DeliveryType> = moshi.adapter(DeliveryType::class.java,
      emptySet(), "deliveryFlow")

  /**
   * Fills created and estimatedDeliveryTime, the two timestamps that must be present and non-null.
   */
  val createdAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "created")

  /**
   * In Kotlin, Boolean::class.java is the primitive boolean class. It serves isAssignedToCourier
   * and urgency, and both are required.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAssignedToCourier")
      
  /**
   * Read without any null check, so a missing or null deliveryTypeContext leaves the property
   * null.
   */
  val deliveryTypeContextAdapter: JsonAdapter<DeliveryTypeContext?> = moshi.adapter(DeliveryTypeContext::class.java,
        emptySet(), "deliveryTypeContext")

  val deliveryStatusContextAdapter: JsonAdapter<DeliveryState?> = moshi.adapter(DeliveryState::class.java,
      emptySet(), "deliveryStatusContext")

  /**
   * Boxed Double used for locationLatitude and locationLongitude, both optional.
   */
  val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "locationLatitude")

  val mediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(),
      "media")

  /**
   * Every local starts as null, so after the loop null means either "never seen" or "explicitly
   * null" for an optional field. A repeated key simply overwrites the earlier value, so the last
   * occurrence wins. Required fields fail in two places: an explicit null is rejected as soon as
   * it is read, and an absent key is rejected after the object closes.
   */
  override fun fromJson(reader: JsonReader): DeliveryDetailsDto {
    var boxFriendlyName: String? = null
    var boxId: Int? = null
    var terminalId: Int? = null
    var userToUsername: String? = null
    var userToDisplayname: String? = null
    var userToCountryCode: String? = null
    var userToNumberOnly: String? = null
    var userToEmail: String? = null
    var dateOfLastAction: OffsetDateTime? = null
    var locationType: Visibility? = null
    var deliveryUserRecipient: DeliveryUserDto? = null
    var deliveryUserSender: DeliveryUserDto? = null
    var deliveryId: Int? = null
    var deliveryFlow: DeliveryType? = null
    var deliveryContent: String? = null
    var trackingNumber: String? = null
    var created: OffsetDateTime? = null
    var reservationId: Int? = null
    var locationId: Int? = null
    var locationName: String? = null
    var locationAddress: String? = null
    var locationCity: String? = null
    var locationCountry: String? = null
    var courierDisplayName: String? = null
    var courierMSISDN: String? = null
    var isAssignedToCourier: Boolean? = null
    var deliveryTypeContext: DeliveryTypeContext? = null
    var deliveryStatusContext: DeliveryState? = null
    var locationZip: String? = null
    var courierId: Int? = null
    var estimatedDeliveryTime: OffsetDateTime? = null
    var reopenTimeExpiration: OffsetDateTime? = null
    var authorisedFrom: OffsetDateTime? = null
    var authorisedTo: OffsetDateTime? = null
    var locationLatitude: Double? = null
    var locationLongitude: Double? = null
    var urgency: Boolean? = null
    var boxPositionX: Int? = null
    var boxPositionY: Int? = null
    var doorIndex: Int? = null
    var note: String? = null
    var media: Media? = null
    // Requires the next token to be an object start; anything else throws before any field is
    // read.
    reader.beginObject()
    while (reader.hasNext()) {
      // When no option matches, selectName returns -1 without consuming the name, which is why the
      // -1 branch has to skip both the name and the value.
      when (reader.selectName(options)) {
        0 -> boxFriendlyName = stringAdapter.fromJson(reader)
        1 -> boxId = nullableIntAdapter.fromJson(reader)
        2 -> terminalId = nullableIntAdapter.fromJson(reader)
        3 -> {
          userToUsername = nullableStringAdapter.fromJson(reader)
          if (userToUsername == null) {
            // The check runs here, not only at the end, because the final checks cannot tell an
            // explicit null from a missing key. Checking here also lets the exception carry the
            // reader's position at the offending value.
            throw Util.unexpectedNull("userToUsername", "userToUsername", reader)
          }
        }
        4 -> {
          userToDisplayname = nullableStringAdapter.fromJson(reader)
          if (userToDisplayname == null) {
            throw Util.unexpectedNull("userToDisplayname", "userToDisplayname", reader)
          }
        }
        5 -> userToCountryCode = stringAdapter.fromJson(reader)
        6 -> userToNumberOnly = stringAdapter.fromJson(reader)
        7 -> userToEmail = stringAdapter.fromJson(reader)
        8 -> dateOfLastAction = offsetDateTimeAdapter.fromJson(reader)
        9 -> locationType = locationTypeAdapter.fromJson(reader)
        10 -> deliveryUserRecipient = deliveryUserDtoAdapter.fromJson(reader)
        11 -> deliveryUserSender = deliveryUserDtoAdapter.fromJson(reader)
        12 -> {
          deliveryId = intAdapter.fromJson(reader)
          if (deliveryId == null) {
            throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
          }
        }
        13 -> deliveryFlow = deliveryFlowAdapter.fromJson(reader)
        14 -> deliveryContent = stringAdapter.fromJson(reader)
        15 -> {
          trackingNumber = nullableStringAdapter.fromJson(reader)
          if (trackingNumber == null) {
            throw Util.unexpectedNull("trackingNumber", "trackingNumber", reader)
          }
        }
        16 -> {
          created = createdAdapter.fromJson(reader)
          if (created == null) {
            throw Util.unexpectedNull("created", "created", reader)
          }
        }
        17 -> reservationId = nullableIntAdapter.fromJson(reader)
        18 -> {
          locationId = intAdapter.fromJson(reader)
          if (locationId == null) {
            throw Util.unexpectedNull("locationId", "locationId", reader)
          }
        }
        19 -> {
          locationName = nullableStringAdapter.fromJson(reader)
          if (locationName == null) {
            throw Util.unexpectedNull("locationName", "locationName", reader)
          }
        }
        20 -> {
          locationAddress = nullableStringAdapter.fromJson(reader)
          if (locationAddress == null) {
            throw Util.unexpectedNull("locationAddress", "locationAddress", reader)
          }
        }
        21 -> {
          locationCity = nullableStringAdapter.fromJson(reader)
          if (locationCity == null) {
            throw Util.unexpectedNull("locationCity", "locationCity", reader)
          }
        }
        22 -> {
          locationCountry = nullableStringAdapter.fromJson(reader)
          if (locationCountry == null) {
            throw Util.unexpectedNull("locationCountry", "locationCountry", reader)
          }
        }
        23 -> {
          courierDisplayName = nullableStringAdapter.fromJson(reader)
          if (courierDisplayName == null) {
            throw Util.unexpectedNull("courierDisplayName", "courierDisplayName", reader)
          }
        }
        24 -> {
          courierMSISDN = nullableStringAdapter.fromJson(reader)
          if (courierMSISDN == null) {
            throw Util.unexpectedNull("courierMSISDN", "courierMSISDN", reader)
          }
        }
        25 -> {
          isAssignedToCourier = booleanAdapter.fromJson(reader)
          if (isAssignedToCourier == null) {
            throw Util.unexpectedNull("isAssignedToCourier", "isAssignedToCourier",
                reader)
          }
        }
        // Neither context field appears in the final required checks, so both may end up null in
        // the DTO.
        26 -> deliveryTypeContext = deliveryTypeContextAdapter.fromJson(reader)

        27 -> deliveryStatusContext = deliveryStatusContextAdapter.fromJson(reader)

        // Read through stringAdapter and never checked afterwards, so locationZip is accepted as
        // given or left null when absent.
        28 -> locationZip = stringAdapter.fromJson(reader)
        29 -> {
          courierId = intAdapter.fromJson(reader)
          if (courierId == null) {
            throw Util.unexpectedNull("courierId", "courierId", reader)
          }
        }
        30 -> {
          // Reuses createdAdapter and is required, unlike reopenTimeExpiration, authorisedFrom and
          // authorisedTo, which are read the same way but left optional.
          estimatedDeliveryTime = createdAdapter.fromJson(reader)
          if (estimatedDeliveryTime == null) {
            throw Util.unexpectedNull("estimatedDeliveryTime", "estimatedDeliveryTime", reader)
          }
        }
        31 -> reopenTimeExpiration = offsetDateTimeAdapter.fromJson(reader)
        32 -> authorisedFrom = offsetDateTimeAdapter.fromJson(reader)
        33 -> authorisedTo = offsetDateTimeAdapter.fromJson(reader)
        34 -> locationLatitude = nullableDoubleAdapter.fromJson(reader)
        35 -> locationLongitude = nullableDoubleAdapter.fromJson(reader)
        36 -> {
          urgency = booleanAdapter.fromJson(reader)
          if (urgency == null) {
            throw Util.unexpectedNull("urgency", "urgency", reader)
          }
        }
        37 -> boxPositionX = nullableIntAdapter.fromJson(reader)
        38 -> boxPositionY = nullableIntAdapter.fromJson(reader)
        39 -> doorIndex = nullableIntAdapter.fromJson(reader)
        40 -> note = stringAdapter.fromJson(reader)
        41 -> media = mediaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed. skipName consumes the name that selectName left pending, and
          // skipValue consumes the whole value, including a nested object or array, so the loop
          // resumes at the next key. For example, {"extra":{"a":1},"deliveryId":5} skips "extra"
          // and its object, and then selectName maps deliveryId to 12.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is positioned after this object for whatever reads
    // next.
    reader.endObject()
    // These sixteen checks cover exactly the properties null-checked inside the loop. A key that
    // never appears bypasses the inline check and is caught here instead. The checks run in this
    // order, so if several are missing the exception names the first one. For example, a body
    // lacking both deliveryId and courierId reports deliveryId. Passing these checks also
    // smart-casts the locals to non-null for the constructor call.
    if (userToUsername == null) {
      throw Util.missingProperty("userToUsername", "userToUsername", reader)
    }
    if (userToDisplayname == null) {
      throw Util.missingProperty("userToDisplayname", "userToDisplayname", reader)
    }
    if (deliveryId == null) {
      throw Util.missingProperty("deliveryId", "deliveryId", reader)
    }
    if (trackingNumber == null) {
      throw Util.missingProperty("trackingNumber", "trackingNumber", reader)
    }
    if (created == null) {
      throw Util.missingProperty("created", "created", reader)
    }
    if (locationId == null) {
      throw Util.missingProperty("locationId", "locationId", reader)
    }
    if (locationName == null) {
      throw Util.missingProperty("locationName", "locationName", reader)
    }
    if (locationAddress == null) {
      throw Util.missingProperty("locationAddress", "locationAddress", reader)
    }
    if (locationCity == null) {
      throw Util.missingProperty("locationCity", "locationCity", reader)
    }
    if (locationCountry == null) {
      throw Util.missingProperty("locationCountry", "locationCountry", reader)
    }
    if (courierDisplayName == null) {
      throw Util.missingProperty("courierDisplayName", "courierDisplayName", reader)
    }
    if (courierMSISDN == null) {
      throw Util.missingProperty("courierMSISDN", "courierMSISDN", reader)
    }
    if (isAssignedToCourier == null) {
      throw Util.missingProperty("isAssignedToCourier", "isAssignedToCourier", reader)
    }
    if (courierId == null) {
      throw Util.missingProperty("courierId", "courierId", reader)
    }
    if (estimatedDeliveryTime == null) {
      throw Util.missingProperty("estimatedDeliveryTime", "estimatedDeliveryTime", reader)
    }
    if (urgency == null) {
      throw Util.missingProperty("urgency", "urgency", reader)
    }
    return DeliveryDetailsDto(
      boxFriendlyName = boxFriendlyName,
      boxId = boxId,
      terminalId = terminalId,
      userToUsername = userToUsername,
      userToDisplayname = userToDisplayname,
      userToCountryCode = userToCountryCode,
      userToNumberOnly = userToNumberOnly,
      userToEmail = userToEmail,
      dateOfLastAction = dateOfLastAction,
      locationType = locationType,
      deliveryUserRecipient = deliveryUserRecipient,
      deliveryUserSender = deliveryUserSender,
      deliveryId = deliveryId,
      deliveryFlow = deliveryFlow,
      deliveryContent = deliveryContent,
      trackingNumber = trackingNumber,
      created = created,
      reservationId = reservationId,
      locationId = locationId,
      locationName = locationName,
      locationAddress = locationAddress,
      locationCity = locationCity,
      locationCountry = locationCountry,
      courierDisplayName = courierDisplayName,
      courierMSISDN = courierMSISDN,
      isAssignedToCourier = isAssignedToCourier,
      deliveryTypeContext = deliveryTypeContext,
      deliveryStatusContext = deliveryStatusContext,
      locationZip = locationZip,
      courierId = courierId,
      estimatedDeliveryTime = estimatedDeliveryTime,
      reopenTimeExpiration = reopenTimeExpiration,
      authorisedFrom = authorisedFrom,
      authorisedTo = authorisedTo,
      locationLatitude = locationLatitude,
      locationLongitude = locationLongitude,
      urgency = urgency,
      boxPositionX = boxPositionX,
      boxPositionY = boxPositionY,
      doorIndex = doorIndex,
      note = note,
      media = media
    )
  }

  /**
   * Writes all 42 names in the same order as the options table, each followed by its adapter's
   * output for the matching DTO property. For a null property, the writer's serializeNulls setting
   * decides whether the name and null appear. No required-property checks run here, so each value
   * is written exactly as the DTO holds it.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryDetailsDto?) {
    // Only a null top-level value is rejected here; null field values are passed to their
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Inside an object, the writer expects a name before each value, so every name call is paired
    // with exactly one adapter write.
    writer.name("boxFriendlyName")
    stringAdapter.toJson(writer, value_.boxFriendlyName)
    writer.name("boxId")
    nullableIntAdapter.toJson(writer, value_.boxId)
    writer.name("terminalId")
    nullableIntAdapter.toJson(writer, value_.terminalId)
    writer.name("userToUsername")
    nullableStringAdapter.toJson(writer, value_.userToUsername)
    writer.name("userToDisplayname")
    nullableStringAdapter.toJson(writer, value_.userToDisplayname)
    writer.name("userToCountryCode")
    stringAdapter.toJson(writer, value_.userToCountryCode)
    writer.name("userToNumberOnly")
    stringAdapter.toJson(writer, value_.userToNumberOnly)
    writer.name("userToEmail")
    stringAdapter.toJson(writer, value_.userToEmail)
    writer.name("dateOfLastAction")
    offsetDateTimeAdapter.toJson(writer, value_.dateOfLastAction)
    writer.name("locationType")
    locationTypeAdapter.toJson(writer, value_.locationType)
    writer.name("deliveryUserRecipient")
    deliveryUserDtoAdapter.toJson(writer, value_.deliveryUserRecipient)
    writer.name("deliveryUserSender")
    deliveryUserDtoAdapter.toJson(writer, value_.deliveryUserSender)
    writer.name("deliveryId")
    intAdapter.toJson(writer, value_.deliveryId)
    writer.name("deliveryFlow")
    deliveryFlowAdapter.toJson(writer, value_.deliveryFlow)
    writer.name("deliveryContent")
    stringAdapter.toJson(writer, value_.deliveryContent)
    writer.name("trackingNumber")
    nullableStringAdapter.toJson(writer, value_.trackingNumber)
    writer.name("created")
    createdAdapter.toJson(writer, value_.created)
    writer.name("reservationId")
    nullableIntAdapter.toJson(writer, value_.reservationId)
    writer.name("locationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("locationAddress")
    nullableStringAdapter.toJson(writer, value_.locationAddress)
    writer.name("locationCity")
    nullableStringAdapter.toJson(writer, value_.locationCity)
    writer.name("locationCountry")
    nullableStringAdapter.toJson(writer, value_.locationCountry)
    writer.name("courierDisplayName")
    nullableStringAdapter.toJson(writer, value_.courierDisplayName)
    writer.name("courierMSISDN")
    nullableStringAdapter.toJson(writer, value_.courierMSISDN)
    writer.name("isAssignedToCourier")
    booleanAdapter.toJson(writer, value_.isAssignedToCourier)
    writer.name("deliveryTypeContext")
    deliveryTypeContextAdapter.toJson(writer, value_.deliveryTypeContext)
    writer.name("deliveryStatusContext")
    deliveryStatusContextAdapter.toJson(writer, value_.deliveryStatusContext)
    writer.name("locationZip")
    stringAdapter.toJson(writer, value_.locationZip)
    writer.name("courierId")
    intAdapter.toJson(writer, value_.courierId)
    writer.name("estimatedDeliveryTime")
    createdAdapter.toJson(writer, value_.estimatedDeliveryTime)
    writer.name("reopenTimeExpiration")
    offsetDateTimeAdapter.toJson(writer, value_.reopenTimeExpiration)
    writer.name("authorisedFrom")
    offsetDateTimeAdapter.toJson(writer, value_.authorisedFrom)
    writer.name("authorisedTo")
    offsetDateTimeAdapter.toJson(writer, value_.authorisedTo)
    writer.name("locationLatitude")
    nullableDoubleAdapter.toJson(writer, value_.locationLatitude)
    writer.name("locationLongitude")
    nullableDoubleAdapter.toJson(writer, value_.locationLongitude)
    writer.name("urgency")
    booleanAdapter.toJson(writer, value_.urgency)
    writer.name("boxPositionX")
    nullableIntAdapter.toJson(writer, value_.boxPositionX)
    writer.name("boxPositionY")
    nullableIntAdapter.toJson(writer, value_.boxPositionY)
    writer.name("doorIndex")
    nullableIntAdapter.toJson(writer, value_.doorIndex)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the DTO type, which is what appears when this adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(" + "DeliveryDetailsDto" + ")"
}
