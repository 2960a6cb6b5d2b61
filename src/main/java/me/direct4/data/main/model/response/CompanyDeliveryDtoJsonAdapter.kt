/*
 * Converts JSON objects to CompanyDeliveryDto values and back through Moshi, using one adapter per
 * Kotlin type that is looked up once from the Moshi instance at construction and reused for every
 * key of that type. fromJson matches each key against options and decodes it into a nullable
 * local. It rejects an explicit null for a required key at once, and after the whole object is
 * read it rejects required keys that never appeared before calling the constructor. toJson writes
 * the thirty keys back in the same order as options, and every adapter field is fixed at
 * construction, so one instance can serve repeated calls.
 */
package me.direct4.data.main.model.response

import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only in the field initialisers below to look up the per-type
 * adapters; it is not kept as a property.
 */
class CompanyDeliveryDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompanyDeliveryDto>() {

    // JSON key  →  index
    val options: JsonReader.Options = JsonReader.Options.of(
        "deliveryId",                    //  0
        "deliveryFlow",                    //  1  (nullable)
        "created",                    //  2
        "deliveryContent",                    //  3  (nullable)
        "trackingNumber",                    //  4
        "reservationId",                    //  5  (nullable)
        "locationId",                    //  6
        "locationName",                    //  7
        "locationAddress",                    //  8
        "locationCity",                    //  9
        "locationZip",                    // 10  (nullable)
        "locationCountry",                    // 11
        "locationLatitude",                    // 12  (nullable)
        "locationLongitude",                    // 13  (nullable)
        "boxId",                    // 14  (nullable)
        "boxPositionX",                    // 15  (nullable)
        "boxPositionY",                    // 16  (nullable)
        "boxFriendlyName",                    // 17  (nullable)
        "doorIndex",                    // 18  (nullable)
        "estimatedDeliveryTime",                    // 19  (nullable)
        "reopenTimeExpiration",                    // 20  (nullable)
        "authorisedFrom",                    // 21  (nullable)
        "authorisedTo",                    // 22  (nullable)
        "urgency",                    // 23
        "courierId",                    // 24  (nullable)
        "courierMSISDN",                    // 25  (nullable)
        "courierDisplayName",                    // 26  (nullable)
        "isAssignedToCourier",                    // 27
        "deliveryStatusContext",                    // 28  (nullable)
        "deliveryTypeContext",                    // 29  (nullable)

    )

    // Adapters held as typed fields.
    val deliveryIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "deliveryId")

    /**
     * The nullable result type lets decoded values, null included, go straight into deliveryFlow
     * without the unexpectedNull checks that required keys get.
     */
    val deliveryFlowAdapter: JsonAdapter<DeliveryType?> =
        moshi.adapter(
            DeliveryType::class.java,
            emptySet(),
            "deliveryFlow"
        )

    /**
     * Used only for the required created timestamp; the four optional timestamps go through
     * estimatedDeliveryTimeAdapter, which is requested separately for the same class.
     */
    val createdAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "created")

    /**
     * Shared by every optional String key (deliveryContent, locationZip, boxFriendlyName,
     * courierMSISDN and courierDisplayName), and a null result is stored as is.
     */
    val deliveryContentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deliveryContent")

    /**
     * Shared by the required String keys trackingNumber, locationName, locationAddress,
     * locationCity and locationCountry; each call site turns a null result into unexpectedNull for
     * its own key.
     */
    val trackingNumberAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "trackingNumber")

    /**
     * Uses the boxed Integer class (javaObjectType) so the adapter can yield null; shared by
     * reservationId, boxId, boxPositionX, boxPositionY, doorIndex and courierId.
     */
    val reservationIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType,   emptySet(), "reservationId")

    /**
     * Boxed Double adapter, read for both locationLatitude and locationLongitude.
     */
    val locationLatitudeAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "locationLatitude")

    /**
     * Shared by estimatedDeliveryTime, reopenTimeExpiration, authorisedFrom and authorisedTo, all
     * of them optional.
     */
    val estimatedDeliveryTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "estimatedDeliveryTime")

    /**
     * Primitive boolean adapter shared by the two required flags, urgency and isAssignedToCourier.
     */
    val urgencyAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "urgency")

    /**
     * Decodes the deliveryStatusContext key into DeliveryState; the key name and the Kotlin type
     * differ, so a search for one will not find the other.
     */
    val deliveryStatusContextAdapter: JsonAdapter<DeliveryState?> =
        moshi.adapter(
            DeliveryState::class.java,
            emptySet(),
            "deliveryStatusContext"
        )

    /**
     * Used only for deliveryTypeContext, which is optional.
     */
    val deliveryTypeContextAdapter: JsonAdapter<DeliveryTypeContext?> =
        moshi.adapter(
            DeliveryTypeContext::class.java,
            emptySet(),
            "deliveryTypeContext"
        )

    // ── fromJson ──────────────────────────────────────────────────────────────

    override fun fromJson(reader: JsonReader): CompanyDeliveryDto {
        // Throws if the next token is not the start of an object; a JSON null here is not
        // accepted, so a nullable DTO needs this adapter wrapped with nullSafe().
        reader.beginObject()

        // Values read so far; required ones are validated after the loop.
        var deliveryId                  : Int?            = null
        var deliveryFlow                 : DeliveryType?         = null
        var created                     : OffsetDateTime? = null
        var deliveryContent             : String?         = null
        var trackingNumber              : String?         = null
        var reservationId               : Int?            = null
        var locationId                  : Int?            = null
        var locationName                : String?         = null
        var locationAddress             : String?         = null
        var locationCity                : String?         = null
        var locationZip                 : String?         = null
        var locationCountry             : String?         = null
        var locationLatitude            : Double?         = null
        var locationLongitude           : Double?         = null
        var boxId                       : Int?            = null
        var boxPositionX                : Int?            = null
        var boxPositionY                : Int?            = null
        var boxFriendlyName             : String?         = null
        var doorIndex                   : Int?            = null
        var estimatedDeliveryTime       : OffsetDateTime? = null
        var reopenTimeExpiration        : OffsetDateTime? = null
        var authorisedFrom              : OffsetDateTime? = null
        var authorisedTo                : OffsetDateTime? = null
        var urgency                     : Boolean?        = null
        var courierId                   : Int?            = null
        var courierMSISDN               : String?         = null
        var courierDisplayName          : String?         = null
        // The flags are held boxed so that null can mean the key has not been seen yet. The same
        // holds for every local here, which is why absence is checked only after the loop.
        var isAssignedToCourier         : Boolean?        = null
        var deliveryStatusContext       : DeliveryState?        = null
        var deliveryTypeContext         : DeliveryTypeContext?  = null

        // Reads keys in whatever order the JSON gives them; if a key occurs twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's position in options, for example 4 for trackingNumber,
            // or -1 for a key not listed, whose name and value are then skipped.
            when (reader.selectName(options)) {
                 // A required key that is present with a JSON null fails now with unexpectedNull,
                 // rather than being reported later by missingProperty as absent.
                 0 -> deliveryId                = deliveryIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
                 // Optional keys store whatever the adapter returns, so an explicit null and an
                 // absent key both end as null.
                 1 -> deliveryFlow               = deliveryFlowAdapter.fromJson(reader)
                 2 -> created                   = createdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
                 3 -> deliveryContent           = deliveryContentAdapter.fromJson(reader)
                 4 -> trackingNumber            = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trackingNumber", "trackingNumber", reader)
                 5 -> reservationId             = reservationIdAdapter.fromJson(reader)
                 // locationId is an Int like deliveryId, so it reuses deliveryIdAdapter; only the
                 // name passed to unexpectedNull differs.
                 6 -> locationId                = deliveryIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                 // The location text fields here and locationCountry all reuse
                 // trackingNumberAdapter, each with its own required check.
                 7 -> locationName              = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationName", "locationName", reader)
                 8 -> locationAddress           = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationAddress", "locationAddress", reader)
                 9 -> locationCity              = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationCity", "locationCity", reader)
                10 -> locationZip               = deliveryContentAdapter.fromJson(reader)
                11 -> locationCountry           = trackingNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationCountry", "locationCountry", reader)
                // Both coordinates share locationLatitudeAdapter and stay null when absent.
                12 -> locationLatitude          = locationLatitudeAdapter.fromJson(reader)
                13 -> locationLongitude         = locationLatitudeAdapter.fromJson(reader)
                // The box, door and courier numbers all go through the boxed reservationIdAdapter
                // and stay optional.
                14 -> boxId                     = reservationIdAdapter.fromJson(reader)
                15 -> boxPositionX              = reservationIdAdapter.fromJson(reader)
                16 -> boxPositionY              = reservationIdAdapter.fromJson(reader)
                17 -> boxFriendlyName           = deliveryContentAdapter.fromJson(reader)
                18 -> doorIndex                 = reservationIdAdapter.fromJson(reader)
                19 -> estimatedDeliveryTime     = estimatedDeliveryTimeAdapter.fromJson(reader)
                20 -> reopenTimeExpiration      = estimatedDeliveryTimeAdapter.fromJson(reader)
                21 -> authorisedFrom            = estimatedDeliveryTimeAdapter.fromJson(reader)
                22 -> authorisedTo              = estimatedDeliveryTimeAdapter.fromJson(reader)
                // urgency is required: a JSON null fails here, and an absent key fails later in
                // the constructor call.
                23 -> urgency =
                    urgencyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urgency", "urgency", reader)
                24 -> courierId                 = reservationIdAdapter.fromJson(reader)
                25 -> courierMSISDN             = deliveryContentAdapter.fromJson(reader)
                26 -> courierDisplayName        = deliveryContentAdapter.fromJson(reader)
                // Same rule as urgency, with isAssignedToCourier named in the error.
                27 -> isAssignedToCourier =
                    urgencyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAssignedToCourier", "isAssignedToCourier", reader)
                // The two context keys are optional and take their own adapters, since their types
                // are used nowhere else here.
                28 -> deliveryStatusContext     = deliveryStatusContextAdapter.fromJson(reader)
                29 -> deliveryTypeContext       = deliveryTypeContextAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace. The required checks run only after this, so unexpectedNull
        // can fire partway through the object but missingProperty fires only once the whole object
        // is read.
        reader.endObject()

        // Arguments are evaluated in order, so when several required keys are missing the first in
        // this list is reported; for example, an object lacking both trackingNumber and urgency
        // reports trackingNumber.
        return CompanyDeliveryDto(
            deliveryId                  = deliveryId          ?: throw Util.missingProperty("deliveryId",           "deliveryId",          reader),
            deliveryFlow                 = deliveryFlow,
            created                     = created             ?: throw Util.missingProperty("created",              "created",             reader),
            deliveryContent             = deliveryContent,
            trackingNumber              = trackingNumber      ?: throw Util.missingProperty("trackingNumber",       "trackingNumber",      reader),
            reservationId               = reservationId,
            locationId                  = locationId          ?: throw Util.missingProperty("locationId",           "locationId",          reader),
            locationName                = locationName        ?: throw Util.missingProperty("locationName",         "locationName",        reader),
            locationAddress             = locationAddress     ?: throw Util.missingProperty("locationAddress",      "locationAddress",     reader),
            locationCity                = locationCity        ?: throw Util.missingProperty("locationCity",         "locationCity",        reader),
            locationZip                 = locationZip,
            locationCountry             = locationCountry     ?: throw Util.missingProperty("locationCountry",      "locationCountry",     reader),
            locationLatitude            = locationLatitude,
            locationLongitude           = locationLongitude,
            boxId                       = boxId,
            boxPositionX                = boxPositionX,
            boxPositionY                = boxPositionY,
            boxFriendlyName             = boxFriendlyName,
            doorIndex                   = doorIndex,
            estimatedDeliveryTime       = estimatedDeliveryTime,
            reopenTimeExpiration        = reopenTimeExpiration,
            authorisedFrom              = authorisedFrom,
            authorisedTo                = authorisedTo,
            urgency                     = urgency             ?: throw Util.missingProperty("urgency",              "urgency",             reader),
            courierId                   = courierId,
            courierMSISDN               = courierMSISDN,
            courierDisplayName          = courierDisplayName,
            isAssignedToCourier         = isAssignedToCourier ?: throw Util.missingProperty("isAssignedToCourier",  "isAssignedToCourier", reader),
            deliveryStatusContext       = deliveryStatusContext,
            deliveryTypeContext         = deliveryTypeContext,
        )
    }

    // ── toJson ────────────────────────────────────────────────────────────────

    override fun toJson(writer: JsonWriter, value: CompanyDeliveryDto?) {
        // This adapter cannot write a null DTO; callers that need JSON null use nullSafe(), as the
        // message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every property, nulls included, in the same key order as options; for null
        // values, the adapter and the writer's serializeNulls setting decide what appears in the
        // output.
        writer.beginObject()
        writer.name("deliveryId");                  deliveryIdAdapter.toJson(writer, value.deliveryId)
        writer.name("deliveryFlow");                deliveryFlowAdapter.toJson(writer, value.deliveryFlow)
        writer.name("created");                     createdAdapter.toJson(writer, value.created)
        writer.name("deliveryContent");             deliveryContentAdapter.toJson(writer, value.deliveryContent)
        writer.name("trackingNumber");              trackingNumberAdapter.toJson(writer, value.trackingNumber)
        writer.name("reservationId");               reservationIdAdapter.toJson(writer, value.reservationId)
        // locationId is written with deliveryIdAdapter, mirroring fromJson, so both directions use
        // the same Int adapter.
        writer.name("locationId");                  deliveryIdAdapter.toJson(writer, value.locationId)
        writer.name("locationName");                trackingNumberAdapter.toJson(writer, value.locationName)
        writer.name("locationAddress");             trackingNumberAdapter.toJson(writer, value.locationAddress)
        writer.name("locationCity");                trackingNumberAdapter.toJson(writer, value.locationCity)
        writer.name("locationZip");                 deliveryContentAdapter.toJson(writer, value.locationZip)
        writer.name("locationCountry");             trackingNumberAdapter.toJson(writer, value.locationCountry)
        writer.name("locationLatitude");            locationLatitudeAdapter.toJson(writer, value.locationLatitude)
        writer.name("locationLongitude");           locationLatitudeAdapter.toJson(writer, value.locationLongitude)
        writer.name("boxId");                       reservationIdAdapter.toJson(writer, value.boxId)
        writer.name("boxPositionX");                reservationIdAdapter.toJson(writer, value.boxPositionX)
        writer.name("boxPositionY");                reservationIdAdapter.toJson(writer, value.boxPositionY)
        writer.name("boxFriendlyName");             deliveryContentAdapter.toJson(writer, value.boxFriendlyName)
        writer.name("doorIndex");                   reservationIdAdapter.toJson(writer, value.doorIndex)
        writer.name("estimatedDeliveryTime");       estimatedDeliveryTimeAdapter.toJson(writer, value.estimatedDeliveryTime)
        writer.name("reopenTimeExpiration");        estimatedDeliveryTimeAdapter.toJson(writer, value.reopenTimeExpiration)
        writer.name("authorisedFrom");              estimatedDeliveryTimeAdapter.toJson(writer, value.authorisedFrom)
        writer.name("authorisedTo");                estimatedDeliveryTimeAdapter.toJson(writer, value.authorisedTo)
        // urgency and isAssignedToCourier are written with the same boolean adapter they are read
        // with.
        writer.name("urgency");                     urgencyAdapter.toJson(writer, value.urgency)
        writer.name("courierId");                   reservationIdAdapter.toJson(writer, value.courierId)
        writer.name("courierMSISDN");               deliveryContentAdapter.toJson(writer, value.courierMSISDN)
        writer.name("courierDisplayName");          deliveryContentAdapter.toJson(writer, value.courierDisplayName)
        writer.name("isAssignedToCourier");         urgencyAdapter.toJson(writer, value.isAssignedToCourier)
        writer.name("deliveryStatusContext");       deliveryStatusContextAdapter.toJson(writer, value.deliveryStatusContext)
        writer.name("deliveryTypeContext");         deliveryTypeContextAdapter.toJson(writer, value.deliveryTypeContext)
        // Closes the object opened above; every name must have been followed by a value before
        // this.
        writer.endObject()
    }

    /**
     * Returned when the adapter is printed, naming the type it handles.
     */
    override fun toString() = "GeneratedJsonAdapter(CompanyDeliveryDto)"
}
