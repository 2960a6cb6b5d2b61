/*
 * Wraps one permission type, which is null when the JSON key is absent.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass
import app.model.UserPermission

@JsonClass(generateAdapter = true)
data class CompanyRolePermissionDto(val permissionType: UserPermission?)
