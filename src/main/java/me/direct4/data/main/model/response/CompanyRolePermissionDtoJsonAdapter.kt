/*
 * Maps CompanyRolePermissionDto to and from a JSON object with a single optional permissionType
 * key. Unlike the other adapters here, fromJson does no missing-property or unexpected-null check.
 * If the key never appears, permissionType stays null.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.model.UserPermission

class CompanyRolePermissionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyRolePermissionDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("permissionType"))
    val permissionTypeAdapter: JsonAdapter<UserPermission?> = moshi.adapter(UserPermission::class.java, emptySet(),
        "permissionType")
    override fun fromJson(reader: JsonReader): CompanyRolePermissionDto {
        reader.beginObject()
        var permissionType: UserPermission? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The value is decoded by whatever adapter Moshi supplies for UserPermission, and
                // its result is stored as it comes.
                0 -> permissionType = this.permissionTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompanyRolePermissionDto(permissionType)
    }

    override fun toJson(writer: JsonWriter, value_: CompanyRolePermissionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permissionType")
        // A null permissionType is passed to the UserPermission adapter as it is, so that
        // adapter's null handling decides what is written.
        this.permissionTypeAdapter.toJson(writer, value_.permissionType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompanyRolePermissionDto)"
}
