/*
 * Converts LocationDto to and from JSON with Moshi, property by property. The constructor looks up
 * one child adapter per value type from the given Moshi instance, and toJson and fromJson then
 * share those adapters. Reading collects each property into a nullable local while scanning the
 * object, then checks that every required one was seen before calling the LocationDto constructor.
 * Writing emits all properties in a fixed order. The key list in options must stay in the same
 * order as the index cases in fromJson.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.model.Visibility

import java.time.OffsetDateTime

/**
 * Created with a Moshi instance and holding only vals, so the adapter keeps no state between
 * calls.
 */
class LocationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationDto>() {

    /**
     * selectName returns the position of the matched key in this list, so "sizeX" gives 7, or -1
     * for an unlisted key. Inserting a key shifts every later index used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "address", "zip", "city", "country", "description", "sizeX", "sizeY", "longitude", "latitude", "distance", "images",
            "locationType", "createdDate", "companyId","company", "companyLocationRoles", "boxesCount", "availableBoxesCount", "isEnabled")

    /**
     * One Int adapter is reused for id, sizeX, sizeY, companyId, boxesCount and
     * availableBoxesCount. The last argument is the property name Moshi uses when reporting that
     * no adapter could be found.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by name, address, zip, city and country. A null result is turned into an error in
     * fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Same String type as above, but used for description, whose null is kept as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "longitude")

    private val distanceAdapter: JsonAdapter<UserDistanceDto?> = moshi.adapter(UserDistanceDto::class.java, emptySet(), "distance")

    private val imagesAdapter: JsonAdapter<LocationImagesDto?> = moshi.adapter(LocationImagesDto::class.java, emptySet(), "images")

    private val locationTypeAdapter: JsonAdapter<Visibility?> = moshi.adapter(Visibility::class.java, emptySet(), "locationType")

    /**
     * Moshi has no built-in adapter for java.time types, so this lookup depends on one being
     * registered on the Moshi instance passed in.
     */
    private val createdDateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

    private val companyAdapter: JsonAdapter<CompanyInfo?> = moshi.adapter(CompanyInfo::class.java, emptySet(), "company")

    /**
     * Types.newParameterizedType builds the List<CompanyLocationRole> type, so Moshi supplies a
     * collection adapter that reads each element with the CompanyLocationRole adapter.
     */
    private val companyLocationRolesAdapter: JsonAdapter<List<CompanyLocationRole>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CompanyLocationRole::class.java), emptySet(), "companyLocationRoles")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun toString(): String = "GeneratedJsonAdapter(LocationDto)"

    /**
     * Writes all 21 properties, nullable ones included, in the same order as the constructor
     * parameters. A null LocationDto is refused, and wrapping this adapter with nullSafe() is how
     * callers accept null.
     */
    override fun toJson(writer: JsonWriter, value_: LocationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("sizeX")
        integerAdapter.toJson(writer, value_.sizeX)
        writer.name("sizeY")
        integerAdapter.toJson(writer, value_.sizeY)
        writer.name("longitude")
        floatAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        floatAdapter.toJson(writer, value_.latitude)
        writer.name("distance")
        distanceAdapter.toJson(writer, value_.distance)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("locationType")
        locationTypeAdapter.toJson(writer, value_.locationType)
        writer.name("createdDate")
        // The date's text form is decided by whichever OffsetDateTime adapter the Moshi instance
        // supplied.
        createdDateAdapter.toJson(writer, value_.createdDate)
        writer.name("companyId")
        integerAdapter.toJson(writer, value_.companyId)
        writer.name("company")
        companyAdapter.toJson(writer, value_.company)
        writer.name("companyLocationRoles")
        companyLocationRolesAdapter.toJson(writer, value_.companyLocationRoles)
        writer.name("boxesCount")
        integerAdapter.toJson(writer, value_.boxesCount)
        writer.name("availableBoxesCount")
        integerAdapter.toJson(writer, value_.availableBoxesCount)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }

    /**
     * Unknown keys are skipped. A key that appears twice keeps its last value, because each case
     * just overwrites the local. A required property fails in one of two ways: an explicit JSON
     * null throws at that key, while an absent key throws after the object closes.
     */
    override fun fromJson(reader: JsonReader): LocationDto? {
        // Every local starts null, so the checks after endObject can tell a key that never
        // appeared from one that was read.
        var id: Int? = null
        var name: String? = null
        var address: String? = null
        var zip: String? = null
        var city: String? = null
        var country: String? = null
        var description: String? = null
        var sizeX: Int? = null
        var sizeY: Int? = null
        var longitude: Float? = null
        var latitude: Float? = null
        var distance: UserDistanceDto? = null
        var images: LocationImagesDto? = null
        var locationType: Visibility? = null
        var createdDate: OffsetDateTime? = null
        var companyId: Int? = null
        var company: CompanyInfo? = null
        var companyLocationRoles: List<CompanyLocationRole>? = null
        var boxesCount: Int? = null
        var availableBoxesCount: Int? = null
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the name and its whole value, including nested objects or
                    // arrays, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull builds a JsonDataException naming the property and the
                    // reader's path. It is thrown here when the value is JSON null.
                    id = integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                3 -> zip = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zip", "zip", reader)
                4 -> city = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                5 -> country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                // description, distance, images, locationType and companyLocationRoles accept null
                // and may also be absent. Either way they stay null.
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> sizeX = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sizeX", "sizeX", reader)
                8 -> sizeY = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sizeY", "sizeY", reader)
                9 -> longitude = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                10 -> latitude = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                11 -> distance = distanceAdapter.fromJson(reader)
                12 -> images = imagesAdapter.fromJson(reader)
                13 -> locationType = locationTypeAdapter.fromJson(reader)
                14 -> {
                    // The creation date is required. It goes through the shared OffsetDateTime
                    // adapter and is rejected if that adapter yields null.
                    createdDate = createdDateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
                }
                15 -> {
                    companyId = integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                }
                16 -> company = companyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("company", "company", reader)
                17 -> companyLocationRoles = companyLocationRolesAdapter.fromJson(reader)
                18 -> boxesCount = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boxesCount", "boxesCount", reader)
                19 -> availableBoxesCount = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableBoxesCount", "availableBoxesCount", reader)
                20 -> isEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
            }
        }
        // Validation runs only after the whole object is read, so errors follow this fixed order,
        // not the JSON order. If zip and city are both missing, the error names zip.
        reader.endObject()

        // missingProperty also builds a JsonDataException. For a body holding only "id", the first
        // check to fail is the one for name.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }
        if (zip == null) {
            throw Util.missingProperty("zip", "zip", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (country == null) {
            throw Util.missingProperty("country", "country", reader)
        }
        if (sizeX == null) {
            throw Util.missingProperty("sizeX", "sizeX", reader)
        }
        if (sizeY == null) {
            throw Util.missingProperty("sizeY", "sizeY", reader)
        }
        if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader)
        }
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader)
        }
        if (createdDate == null) {
            throw Util.missingProperty("createdDate", "createdDate", reader)
        }
        if (companyId == null) {
            throw Util.missingProperty("companyId", "companyId", reader)
        }
        if (company == null) {
            throw Util.missingProperty("company", "company", reader)
        }
        if (boxesCount == null) {
            throw Util.missingProperty("boxesCount", "boxesCount", reader)
        }
        if (availableBoxesCount == null) {
            throw Util.missingProperty("availableBoxesCount", "availableBoxesCount", reader)
        }
        if (isEnabled == null) {
            throw Util.missingProperty("isEnabled", "isEnabled", reader)
        }

        // The checks above smart-cast every required local to non-null, so the constructor
        // receives plain values in its declared order.
        return LocationDto(id, name, address, zip, city, country, description, sizeX, sizeY,
                longitude, latitude, distance, images, locationType, createdDate, companyId,
                company, companyLocationRoles, boxesCount, availableBoxesCount, isEnabled)
    }
}
