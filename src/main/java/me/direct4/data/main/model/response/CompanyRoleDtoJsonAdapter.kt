/*
 * Parses and writes CompanyRoleDto as a JSON object with a required roleName string and a required
 * permissions array. The array goes through a Moshi list adapter built for
 * CompanyRolePermissionDto, so each element is handled by whatever adapter Moshi supplies for that
 * type.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompanyRoleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyRoleDto>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("roleName", "permissions"))
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roleName")
    /**
     * Types.newParameterizedType builds List<CompanyRolePermissionDto> at runtime, because the
     * plain List class alone would lose the element type.
     */
    val permissionListAdapter: JsonAdapter<List<CompanyRolePermissionDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CompanyRolePermissionDto::class.java
            ), emptySet(), "permissions"
        )

    override fun fromJson(reader: JsonReader): CompanyRoleDto {
        reader.beginObject()
        var roleName: String? = null
        var permissions: List<CompanyRolePermissionDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> roleName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleName", "roleName", reader)
                // An empty array is accepted and gives an empty list. Only a JSON null or an
                // absent key makes parsing fail.
                1 -> permissions = this.permissionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
                    "permissions", reader)
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompanyRoleDto(
            roleName ?: throw Util.missingProperty("roleName", "roleName", reader),
            permissions ?: throw Util.missingProperty("permissions", "permissions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyRoleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roleName")
        this.stringAdapter.toJson(writer, value_.roleName)
        writer.name("permissions")
        // The list is written element by element by the same list adapter that reads it.
        this.permissionListAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompanyRoleDto)"
}
