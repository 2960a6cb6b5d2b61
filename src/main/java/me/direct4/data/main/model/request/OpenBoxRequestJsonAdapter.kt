/*
 * Reads and writes OpenBoxRequest as a JSON object with five keys. companyId and tokenFormat are
 * required, longitude and latitude accept null, and terminalSeed may be left out so that the
 * constructor default applies. fromJson gathers the values into nullable locals and records in
 * mask0 whether terminalSeed appeared. It then either calls the constructor directly or goes
 * through a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * all five keys in a fixed order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import token.TokenFormat
import java.lang.reflect.Constructor

class OpenBoxRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenBoxRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyId", "longitude", "latitude", "tokenFormat", "terminalSeed",
    )

    private val companyIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "companyId",
    )
    /**
     * Serves both longitude and latitude, which share the nullable Double type.
     */
    private val longitudeAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "longitude",
    )
    private val tokenFormatAdapter: JsonAdapter<TokenFormat> = moshi.adapter(
        TokenFormat::class.java, emptySet(),
        "tokenFormat",
    )
    private val terminalSeedAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "terminalSeed",
    )


    @Volatile
    private var constructorRef: Constructor<OpenBoxRequest>? = null

    override fun fromJson(reader: JsonReader): OpenBoxRequest {
        var companyId: Int? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var tokenFormat: TokenFormat? = null
        var terminalSeed: Int? = null
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only bit 4 (0x10) is ever cleared; it belongs to terminalSeed, the
        // fifth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyId = companyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                1 -> longitude = longitudeAdapter.fromJson(reader)
                2 -> latitude = longitudeAdapter.fromJson(reader)
                3 -> tokenFormat = tokenFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenFormat", "tokenFormat", reader)
                4 -> {
                    // An explicit JSON null also counts as present: it clears the bit and stores
                    // null instead of the default.
                    terminalSeed = terminalSeedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when terminalSeed is present, mask0 is -1 with 0x10 cleared, which is
        // 0xffffffef, so the plain constructor runs. When terminalSeed is absent, mask0 stays -1
        // and the else branch lets the constructor supply terminalSeed's default.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with reflection default values are present.
            return OpenBoxRequest(
                companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                longitude = longitude,
                latitude = latitude,
                tokenFormat = tokenFormat ?: throw Util.missingProperty("tokenFormat", "tokenFormat", reader),
                terminalSeed = terminalSeed,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OpenBoxRequest> = this.constructorRef ?:
                OpenBoxRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Double::class.javaObjectType, Double::class.javaObjectType, TokenFormat::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the five fields, then mask0 as the int
            // bitmask, then null for the marker parameter. Missing required fields still fail with
            // missingProperty before the call is made.
            return localConstructor.newInstance(
                companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
                longitude,
                latitude,
                tokenFormat ?: throw Util.missingProperty("tokenFormat", "tokenFormat", reader),
                terminalSeed,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OpenBoxRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value_.companyId)
        writer.name("longitude")
        longitudeAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        longitudeAdapter.toJson(writer, value_.latitude)
        writer.name("tokenFormat")
        tokenFormatAdapter.toJson(writer, value_.tokenFormat)
        writer.name("terminalSeed")
        terminalSeedAdapter.toJson(writer, value_.terminalSeed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenBoxRequest)"
}
