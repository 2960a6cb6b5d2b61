/*
 * Answers permission checks for the current user from two sources: a set of company-wide
 * permissions, and permission sets keyed by location id. Most delivery checks pass if either the
 * company-wide grant or every listed permission at the given location is present.
 */
package app.repository

import app.model.LocationPermission
import app.model.UserPermission
import java.util.EnumSet

data class PermissionAuthority(
    val companyPermissions: EnumSet<UserPermission> = EnumSet.noneOf(UserPermission::class.java),
    val companyLocationPermissions: Map<Int, EnumSet<LocationPermission>> = emptyMap()
) {

    fun hasCompanyPermissions(vararg permissions: UserPermission): Boolean {
        // Requires all listed permissions. An empty argument list returns true.
        return companyPermissions.containsAll(permissions.toSet())
    }

    fun hasLocationPermissions(locationId: Int?, vararg permissions: LocationPermission): Boolean {
        // A null location id, or an id with no entry in the map, always yields false.
        if (locationId == null) {
            return false
        }

        return companyLocationPermissions.get(locationId)?.containsAll(permissions.toSet()) ?: false
    }

    /**
     * The location route needs both EDIT_COMPANY_DELIVERY and VIEW_MEMBERS, whereas
     * canEditCompanyDelivery accepts EDIT_COMPANY_DELIVERY alone.
     */
    fun canEditDelivery(locationId: Int?): Boolean {
        return hasCompanyPermissions(UserPermission.EDIT_DELIVERIES) ||
                hasLocationPermissions(
                    locationId,
                    LocationPermission.EDIT_COMPANY_DELIVERY,
                    LocationPermission.VIEW_MEMBERS
                )
    }

    fun canFinishDelivery(locationId: Int?): Boolean {
        // Either FINISH_DELIVERIES company-wide, or both FINISH_COMPANY_DELIVERY and
        // USE_E_COMMERCE_DROP_IT_FLOW at the location.
        return canFinishDeliveries() || hasLocationPermissions(
            locationId,
            LocationPermission.FINISH_COMPANY_DELIVERY,
            LocationPermission.USE_E_COMMERCE_DROP_IT_FLOW
        )
    }

    fun canEditCompanyDelivery(locationId: Int?): Boolean {
        return hasCompanyPermissions(UserPermission.EDIT_DELIVERIES) ||
                hasLocationPermissions(
                    locationId,
                    LocationPermission.EDIT_COMPANY_DELIVERY
                )
    }

    fun canFinishCompanyDelivery(locationId: Int?): Boolean {
        return canFinishDeliveries() || hasLocationPermissions(
            locationId,
            LocationPermission.FINISH_COMPANY_DELIVERY
        )
    }

    fun canCancelDelivery(locationId: Int?): Boolean {
        return hasCompanyPermissions(UserPermission.CANCEL_DELIVERY) ||
                hasLocationPermissions(
                    locationId,
                    LocationPermission.CANCEL_COMPANY_DELIVERY
                )
    }

    fun canFinishDeliveries(): Boolean {
        return hasCompanyPermissions(UserPermission.FINISH_DELIVERIES)
    }

    fun canManageMembers(): Boolean {
        return hasCompanyPermissions(UserPermission.MANAGE_MEMBERS)
    }
}
