/*
 * Pairs a company role name with its list of permission entries, read from JSON.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyRoleDto(
    val roleName: String,
    val permissions: List<CompanyRolePermissionDto>
)
