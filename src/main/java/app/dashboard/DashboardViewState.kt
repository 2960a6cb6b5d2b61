/*
 * Immutable dashboard state whose flags are computed once, at construction, from the companies,
 * the selected company and the admin flag.
 */
package app.dashboard

import data.company.UserCompany
import app.model.UserPermission

data class DashboardViewState(
    val isUserAdmin: Boolean,
    val companies: List<UserCompany>?,
    val selectedCompany: UserCompany?,
    val refreshing: Boolean,
    val username: String?,
    val phoneNumber: String?,
) {
    val hasCompanies: Boolean = !companies.isNullOrEmpty()
    /**
     * A company counts as active when the lowest bit of companyFeatures is set; a null list gives
     * false.
     */
    val hasActiveCompany: Boolean = companies?.any { it.companyFeatures and 1L != 0L } == true
    val selectedIsActive: Boolean = selectedCompany?.let { it.companyFeatures and 1L != 0L } == true
    val canViewLocationBoxes: Boolean = isUserAdmin ||
            selectedCompany?.allPermissions?.contains(UserPermission.VIEW_LOCATION_BOXES) == true
}
