/*
 * Reads and writes CompanyMemberDto as a JSON object, using one shared Moshi adapter for each
 * value type. fromJson scans keys in any order into nullable locals, skips unknown keys and builds
 * the DTO only after endObject. All six fields are required and non-null. toJson writes the same
 * six names in a fixed order and rejects a null value.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyMemberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyMemberDto>() {
    /**
     * The position of each name here is the index that selectName returns: branch 0 is userId and
     * branch 5 is hasMemberCourierRole. The list and the branches must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "firstName",
        "lastName",
        "msisdn",
        "isDisabled",
        "hasMemberCourierRole"
    )
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")
    /**
     * This one String adapter serves firstName, lastName and msisdn, even though it is requested
     * under the name firstName.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDisabled")
    override fun fromJson(reader: JsonReader): CompanyMemberDto {
        reader.beginObject()
        var userId: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var msisdn: String? = null
        // The Booleans start as null rather than false, so an absent key can be told apart from an
        // explicit false and reported by missingProperty.
        var isDisabled: Boolean? = null
        var hasMemberCourierRole: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> firstName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                2 -> lastName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                3 -> msisdn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn", reader)
                // An explicit JSON null throws unexpectedNull, which names the field.
                4 -> isDisabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisabled", "isDisabled", reader)
                5 -> hasMemberCourierRole =
                    this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMemberCourierRole", "hasMemberCourierRole",
                        reader)
                -1 -> {
                    // An unrecognised key is skipped together with its value, which may be a
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object throws missingProperty here, after the whole object has
        // been consumed.
        return CompanyMemberDto(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            isDisabled ?: throw Util.missingProperty("isDisabled", "isDisabled", reader),
            hasMemberCourierRole ?: throw Util.missingProperty("hasMemberCourierRole", "hasMemberCourierRole", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyMemberDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.userId))
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value_.lastName)
        writer.name("msisdn")
        this.stringAdapter.toJson(writer, value_.msisdn)
        writer.name("isDisabled")
        this.booleanAdapter.toJson(writer, value_.isDisabled)
        writer.name("hasMemberCourierRole")
        this.booleanAdapter.toJson(writer, value_.hasMemberCourierRole)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompanyMemberDto)"
}
