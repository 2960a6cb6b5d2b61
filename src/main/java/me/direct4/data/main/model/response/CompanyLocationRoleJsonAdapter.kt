/*
 * Converts CompanyLocationRole to and from a JSON object, handing each field to the Moshi adapter
 * for its type. fromJson collects keys in any order into nullable locals and builds the object
 * only after the whole object has been read. toJson writes the five fields in a fixed order. A
 * missing or null value is an error for the four non-null fields, while roleName may be absent or
 * null.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class CompanyLocationRoleJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyLocationRole>() {
    /**
     * The index of each name in this list is the branch number that selectName returns in
     * fromJson, so reordering the list means reordering the when branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("locationId", "companyId", "createdByUserId", "createdAt", "roleName"))
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "locationId")
    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdAt")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "roleName")
    override fun fromJson(reader: JsonReader): CompanyLocationRole {
        reader.beginObject()
        var locationId: Int? = null
        var companyId: Int? = null
        var createdByUserId: Int? = null
        var createdAt: OffsetDateTime? = null
        var roleName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for a required field fails here at once with unexpectedNull, before
                // the later missing-property check runs.
                0 -> locationId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                1 -> companyId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "companyId", reader)
                2 -> createdByUserId =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdByUserId", "createdByUserId", reader)
                3 -> createdAt = this.offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
                    reader)
                4 -> roleName = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty throws. Only
        // roleName passes through as null. For example, an object with locationId 1, companyId 2,
        // createdByUserId 3 and a valid createdAt, but no roleName, still yields a role with
        // roleName null.
        return CompanyLocationRole(
            locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
            companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            createdByUserId ?: throw Util.missingProperty("createdByUserId", "createdByUserId", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader), roleName)
    }

    override fun toJson(writer: JsonWriter, value_: CompanyLocationRole?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationId")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.locationId))
        writer.name("companyId")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.companyId))
        writer.name("createdByUserId")
        this.intAdapter.toJson(writer, Integer.valueOf(value_.createdByUserId))
        writer.name("createdAt")
        this.offsetDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("roleName")
        this.stringAdapter.toJson(writer, value_.roleName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompanyLocationRole)"
}
