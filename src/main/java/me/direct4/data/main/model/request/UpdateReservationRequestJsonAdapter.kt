/*
 * Reads and writes UpdateReservationRequest as JSON through Moshi, and every field may be null.
 * Each of the three fields with defaults clears a bit in mask0 when its key appears. companyId has
 * no default, so it never touches the mask and stays null if absent. When all three defaulted keys
 * appear, the constructor is called directly. Otherwise Kotlin's defaults constructor is found by
 * reflection, cached in constructorRef and given the mask. reservationDate goes through the
 * OffsetDateTime adapter that the Moshi instance supplies.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * @see UpdateReservationRequest
 */
public class UpdateReservationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateReservationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("companyId", "changeBoxInLocationRandomly", "changeBoxInLocationToBiggerRandomly", "reservationDate")

    /**
     * Uses the boxed types, and fromJson stores results with no null check, so JSON nulls pass
     * straight through to the fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "companyId")

    /**
     * One adapter serves both boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "changeBoxInLocationRandomly")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "reservationDate")

    @Volatile
    private var constructorRef: Constructor<UpdateReservationRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateReservationRequest {
        var companyId: Int? = null
        var changeBoxInLocationRandomly: Boolean? = null
        var changeBoxInLocationToBiggerRandomly: Boolean? = null
        var reservationDate: OffsetDateTime? = null
        // Starts with all bits set; a bit still set at the end means the class default applies to
        // that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit here, because companyId has no default.
                0 -> companyId = integerAdapter.fromJson(reader)
                1 -> {
                    changeBoxInLocationRandomly = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    changeBoxInLocationToBiggerRandomly = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    reservationDate = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1, 2 and 3 cleared (0xFFFFFFFD, then 0xFFFFFFF9, then
        // 0xFFFFFFF1), meaning every defaulted key was present, even if its value was null.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpdateReservationRequest(
                companyId = companyId,
                changeBoxInLocationRandomly = changeBoxInLocationRandomly,
                changeBoxInLocationToBiggerRandomly = changeBoxInLocationToBiggerRandomly,
                reservationDate = reservationDate,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: UpdateReservationRequest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // Caching avoids calling getDeclaredConstructor again on later reads; the listed
                // parameter types must match the defaults constructor exactly, or the lookup
                // throws NoSuchMethodException.
                this.constructorRef = it
            }
            // Example: {"companyId":5} leaves mask0 at -1, so all three defaulted parameters take
            // their null defaults. The last two arguments are the mask and a null marker.
            return localConstructor.newInstance(
                companyId,
                changeBoxInLocationRandomly,
                changeBoxInLocationToBiggerRandomly,
                reservationDate,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateReservationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order; whether null values show up in the output depends on
        // the writer's null-serialization setting.
        writer.beginObject()
        writer.name("companyId")
        integerAdapter.toJson(writer, value_.companyId)
        writer.name("changeBoxInLocationRandomly")
        booleanAdapter.toJson(writer, value_.changeBoxInLocationRandomly)
        writer.name("changeBoxInLocationToBiggerRandomly")
        booleanAdapter.toJson(writer, value_.changeBoxInLocationToBiggerRandomly)
        writer.name("reservationDate")
        offsetDateTimeAdapter.toJson(writer, value_.reservationDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateReservationRequest)"
}
