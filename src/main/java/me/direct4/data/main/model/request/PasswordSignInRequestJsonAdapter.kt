/*
 * Reads and writes PasswordSignInRequest as a JSON object with username, password and deviceId.
 * fromJson requires a non-null username and password and accepts a null deviceId. It records in
 * mask0 whether deviceId appeared, so that an absent deviceId takes the constructor default
 * through a cached defaults constructor found by reflection. toJson writes all three keys back in
 * a fixed order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasswordSignInRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordSignInRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "username", "password", "deviceId",
    )

    /**
     * Also used for password, since both are non-null Strings.
     */
    private val usernameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "username",
    )
    private val deviceIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "deviceId",
    )


    @Volatile
    private var constructorRef: Constructor<PasswordSignInRequest>? = null

    override fun fromJson(reader: JsonReader): PasswordSignInRequest {
        var username: String? = null
        var password: String? = null
        var deviceId: String? = null
        // All bits set means every defaulted parameter uses its default. Reading deviceId clears
        // bit 2 (0x4), the position of the third parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null username or password fails at once, and a repeated key overwrites the
                // earlier value.
                0 -> username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> {
                    deviceId = deviceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with 0x4 cleared, so this branch runs exactly when deviceId was in the
        // input, even as null. Example: {"username":"a","password":"b"} leaves mask0 at -1 and
        // goes to the else branch.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with reflection default values are present.
            return PasswordSignInRequest(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                deviceId = deviceId,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PasswordSignInRequest> = this.constructorRef ?:
                PasswordSignInRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the looked-up signature: three Strings, the bitmask, then null
            // for the marker parameter.
            return localConstructor.newInstance(
                username ?: throw Util.missingProperty("username", "username", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                deviceId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PasswordSignInRequest?) {
        // A null request is refused; wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        usernameAdapter.toJson(writer, value_.username)
        writer.name("password")
        usernameAdapter.toJson(writer, value_.password)
        writer.name("deviceId")
        deviceIdAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasswordSignInRequest)"
}
