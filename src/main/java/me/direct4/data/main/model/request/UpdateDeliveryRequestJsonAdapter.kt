/*
 * Reads and writes UpdateDeliveryRequest as JSON with Moshi, and keeps the data class's defaults
 * when the courierMSISDN or assignDeliveryToDefaultUser keys are absent. fromJson collects values
 * into locals and clears a bit in mask0 for each defaulted key it sees. If both defaulted keys
 * appeared, it calls the constructor directly. Otherwise it calls Kotlin's defaults constructor by
 * reflection and passes the mask, so the class computes the missing values itself. That
 * constructor is looked up once and cached in constructorRef.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see UpdateDeliveryRequest
 */
public class UpdateDeliveryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDeliveryRequest>() {
    /**
     * Index order matches the when branches and also the constructor parameter positions whose
     * bits mask0 tracks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryId",  "companyId", "courierMSISDN", "assignDeliveryToDefaultUser")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "deliveryId",
    )

    /**
     * Declared nullable, so an explicit null courierMSISDN is stored without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "courierMSISDN")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "assignDeliveryToDefaultUser",
    )

    /**
     * Volatile, so a constructor cached by one thread is visible to others; if two threads race,
     * each just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateDeliveryRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateDeliveryRequest {
        var deliveryId: Int? = null
        var companyId: Int? = null
        var courierMSISDN: String? = null
        // This false is only a placeholder: if the key is absent, bit 3 stays set and the defaults
        // constructor derives the value from courierMSISDN instead.
        var assignDeliveryToDefaultUser: Boolean? = false
        // -1 has every bit set; each defaulted key that is read clears its bit, and any bit still
        // set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deliveryId",
                    "deliveryId",
                    reader,
                )
                1 -> companyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "companyId",
                    "companyId",
                    reader,
                )
                2 -> {
                    courierMSISDN = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    assignDeliveryToDefaultUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "assignDeliveryToDefaultUser",
                        "assignDeliveryToDefaultUser",
                        reader,
                    )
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
        // 0xFFFFFFFF with bit 2 cleared is 0xFFFFFFFB, and clearing bit 3 too gives 0xFFFFFFF3, so
        // this branch runs only when both defaulted keys were read.
        if (mask0 == 0xFFFFFFF3.toInt()) {
            return UpdateDeliveryRequest(
                deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId", reader),
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                courierMSISDN = courierMSISDN,
                assignDeliveryToDefaultUser = assignDeliveryToDefaultUser!!,
            )
        } else {
            // Example: {"deliveryId":1,"companyId":2} leaves mask0 at -1, so this path runs,
            // courierMSISDN stays null and assignDeliveryToDefaultUser comes out true. The
            // parameter types must match the defaults constructor exactly: the four fields, then
            // the Int mask, then the marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: UpdateDeliveryRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // The required Ints are still checked before the reflective call; the last two
            // arguments are the mask and a null marker.
            return localConstructor.newInstance(
                deliveryId ?: throw Util.missingProperty("deliveryId", "deliveryId", reader),
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                courierMSISDN,
                assignDeliveryToDefaultUser,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in options order.
        writer.beginObject()
        writer.name("deliveryId")
        intAdapter.toJson(writer, value_.deliveryId)
        writer.name("companyId")
        intAdapter.toJson(writer, value_.companyId)
        writer.name("courierMSISDN")
        stringAdapter.toJson(writer, value_.courierMSISDN)
        writer.name("assignDeliveryToDefaultUser")
        booleanAdapter.toJson(writer, value_.assignDeliveryToDefaultUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateDeliveryRequest)"
}
