/*
 * Converts CompanySettingDto to and from a JSON object with four keys. fromJson matches each key
 * against the options table and keeps its value in a nullable local. After the object closes, it
 * checks that the three integer fields were seen. parcelDataProviderEnabled may be missing or
 * null. toJson writes all four keys in a fixed order, and one Int adapter serves all three integer
 * fields.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanySettingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanySettingDto>() {
    override fun toString() = "GeneratedJsonAdapter(CompanySettingDto)"

    /**
     * The order of names here fixes the indices matched in fromJson's when branches: 0 is
     * deliveryReservationTime and 3 is companyFeatures, so reordering this list means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryReservationTime",
            "pickUpReservationTime", "parcelDataProviderEnabled", "companyFeatures")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java,
            emptySet(), "deliveryReservationTime")

    /**
     * javaObjectType asks for the boxed Boolean, so this adapter can yield null for
     * parcelDataProviderEnabled instead of needing a primitive value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType,
            emptySet(), "parcelDataProviderEnabled")

    override fun fromJson(reader: JsonReader): CompanySettingDto {
        var deliveryReservationTime: Int? = null
        var pickUpReservationTime: Int? = null
        var parcelDataProviderEnabled: Boolean? = null
        var companyFeatures: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for an integer field fails right here, while a key that is
                // absent fails only later when the DTO is built.
                0 -> deliveryReservationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryReservationTime", "deliveryReservationTime", reader)
                1 -> pickUpReservationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpReservationTime", "pickUpReservationTime", reader)
                2 -> parcelDataProviderEnabled = booleanAdapter.fromJson(reader)
                3 -> companyFeatures = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyFeatures", "companyFeatures", reader)
            }
        }
        reader.endObject()
        // A required key never seen in the object is still null here and fails through
        // Util.missingProperty; for example
        // {"deliveryReservationTime":30,"pickUpReservationTime":15} fails on companyFeatures.
        return CompanySettingDto(deliveryReservationTime = deliveryReservationTime ?: throw Util.missingProperty("deliveryReservationTime", "deliveryReservationTime", reader),
                pickUpReservationTime = pickUpReservationTime ?: throw Util.missingProperty("pickUpReservationTime", "pickUpReservationTime", reader),
                parcelDataProviderEnabled = parcelDataProviderEnabled,
                companyFeatures = companyFeatures ?: throw Util.missingProperty("companyFeatures", "companyFeatures", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CompanySettingDto?) {
        // A null value is rejected rather than written; callers that need a JSON null wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryReservationTime")
        intAdapter.toJson(writer, value_.deliveryReservationTime)
        writer.name("pickUpReservationTime")
        intAdapter.toJson(writer, value_.pickUpReservationTime)
        writer.name("parcelDataProviderEnabled")
        booleanAdapter.toJson(writer, value_.parcelDataProviderEnabled)
        writer.name("companyFeatures")
        intAdapter.toJson(writer, value_.companyFeatures)
        writer.endObject()
    }
}
