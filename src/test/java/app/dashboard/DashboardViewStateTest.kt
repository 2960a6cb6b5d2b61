/*
 * Checks DashboardViewState's derived flags, which come from its admin flag, the company list and
 * the selected company. Companies are built with a chosen companyFeatures value and permission
 * set, and no other field of them matters here.
 */
package app.dashboard

import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.EnumSet

/**
 * What the dashboard shell shows for its companies: the scan button and report slot need an active
 * company (bit 0 of companyFeatures), the sites tab needs an admin or the VIEW_LOCATION_BOXES
 * permission of the selected company.
 */
class DashboardViewStateTest {

    private fun company(id: Int, features: Long, vararg permissions: UserPermission) = UserCompany(
        id, "Company $id", "Courier", null,
        if (permissions.isEmpty()) EnumSet.noneOf(UserPermission::class.java) else EnumSet.copyOf(permissions.toList()),
        24, 24, null, InputValidationModel(), false, features
    )

    private fun state(admin: Boolean, companies: List<UserCompany>?, selected: UserCompany?) =
        DashboardViewState(admin, companies, selected, false, "Ana", "+386 40 111 222")

    @Test
    fun scanNeedsAnActiveCompany() {
        // 5 is binary 101 with bit 0 set, so the company is active; 4 is 100 with bit 0 clear, so
        // it is inactive.
        val active = company(1, 5L)
        val inactive = company(2, 4L)
        val state = state(false, listOf(inactive, active), inactive)
        assertTrue(state.hasCompanies)
        // One active company anywhere in the list is enough for hasActiveCompany, even when the
        // selected one is inactive.
        assertTrue(state.hasActiveCompany)
        assertFalse(state.selectedIsActive)
        assertTrue(state(false, listOf(active), active).selectedIsActive)
        assertFalse(state(false, listOf(inactive), inactive).hasActiveCompany)
        // A null list counts as no companies.
        assertFalse(state(false, null, null).hasCompanies)
    }

    @Test
    fun sitesTabNeedsAdminOrThePermission() {
        val plain = company(1, 1L)
        val boxes = company(2, 1L, UserPermission.VIEW_LOCATION_BOXES)
        assertFalse(state(false, listOf(plain), plain).canViewLocationBoxes)
        assertTrue(state(false, listOf(boxes), boxes).canViewLocationBoxes)
        // An admin passes without the permission.
        assertTrue(state(true, listOf(plain), plain).canViewLocationBoxes)
    }
}
