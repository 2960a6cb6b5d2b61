/*
 * Company record with its roles, whose permissions set is computed once at construction from the
 * role list.
 */
package me.direct4.data.main.model.response

import app.model.ServiceType
import app.model.UserPermission
import com.squareup.moshi.JsonClass
import java.util.EnumSet

@JsonClass(generateAdapter = true)
data class CompanyWithRolesDto(
        val id: Int,
        val name: String,
        val logoImage: String? = null,
        val companyType: ServiceType?,
        val settings: CompanySettingDto?,
        val inputValidationModel: InputValidationModel?,
        val roles: List<CompanyRoleDto>) {
    
    // Union of all non-null permission types across every role.
    val permissions: EnumSet<UserPermission> = roles.map { role -> role.permissions.mapNotNull { it.permissionType } }.flatten().let { permissionTypes ->
        if (permissionTypes.isNotEmpty()) {
            // EnumSet.copyOf on a collection needs at least one element to learn the enum type,
            // hence the empty branch; a permission granted by several roles appears once in the
            // set.
            EnumSet.copyOf(permissionTypes)
        } else {
            EnumSet.noneOf(UserPermission::class.java)
        }
    }
}
