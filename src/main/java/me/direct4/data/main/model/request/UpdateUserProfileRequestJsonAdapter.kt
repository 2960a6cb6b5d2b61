/*
 * Reads and writes UpdateUserProfileRequest as a JSON object with the string fields firstName,
 * lastName and language, all handled by one String adapter. fromJson records in a bit mask which
 * fields appeared. If all three appeared, it calls the primary constructor. Otherwise it calls the
 * Kotlin default-arguments constructor, found by reflection once and then cached, so absent fields
 * take their declared defaults.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserProfileRequest>() {
    /**
     * selectName returns the index of a name in this list, so this order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Cached synthetic constructor; it is volatile so a lookup made on one thread is visible to
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateUserProfileRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserProfileRequest)"

    override fun fromJson(reader: JsonReader): UpdateUserProfileRequest {
        var firstName: String? = null
        var lastName: String? = null
        var language: String? = null
        // A set bit tells the default-args constructor to use that parameter's default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    // Clearing bit 0 marks firstName as supplied, so the constructor will not
                    // replace it with its default.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    language = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 0 to 2 from -1 gives -8, which means every field was present; with only
        // firstName present the mask is -2 and the reflective path runs.
        if (mask0 == -8) {
            return UpdateUserProfileRequest(
                firstName,
                lastName,
                language
            )
        }
        val localConstructor: Constructor<UpdateUserProfileRequest> = constructorRef
            ?: UpdateUserProfileRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter, which only sets the
        // synthetic constructor's signature apart.
        return localConstructor.newInstance(firstName, lastName, language, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
