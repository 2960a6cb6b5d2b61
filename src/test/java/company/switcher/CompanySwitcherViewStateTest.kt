/*
 * Exercises the derived properties visibleCompanies and canSearch of CompanySwitcherViewState on
 * hand-built states, with no view model or server.
 */
package company.switcher

import app.model.UserPermission
import data.company.UserCompany
import me.direct4.data.main.model.response.InputValidationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import java.util.EnumSet

/**
 * Which companies the switcher lists: an admin sees the server's companies and their own once each,
 * a search (two or more characters tracked, any non-blank text filtered) shows the filtered list,
 * and the search field appears from ten companies on, for a query, or for an admin.
 */
class CompanySwitcherViewStateTest {

    /**
     * Companies differ only in id and name, so the assertions compare ids.
     */
    private fun company(id: Int) = UserCompany(
        id, "Company $id", "Courier", null, EnumSet.noneOf(UserPermission::class.java), 24, 24, null,
        InputValidationModel(), false, 1L
    )

    /**
     * The second text argument is left empty, and Result.Idle and 0 are fixed, so the tests vary
     * only the admin flag, the query, the selection and the three lists.
     */
    private fun state(
        admin: Boolean,
        query: String = "",
        selected: UserCompany? = null,
        own: List<UserCompany> = emptyList(),
        server: List<UserCompany> = emptyList(),
        filtered: List<UserCompany> = emptyList(),
    ) = CompanySwitcherViewState(admin, query, "", selected, own, server, filtered, Result.Idle, 0)

    @Test
    fun adminSeesEveryCompanyOnce() {
        val a = company(1)
        val b = company(2)
        val c = company(3)
        // Company 2 is in both the own and the server list, and company 1 is both selected and
        // own; each must still appear once.
        val visible = state(true, selected = a, own = listOf(a, b), server = listOf(b, c)).visibleCompanies
        assertEquals(setOf(1, 2, 3), visible.map { it.id }.toSet())
        // The size check catches a duplicate that the set comparison above would hide.
        assertEquals(3, visible.size)
    }

    @Test
    fun searchShowsTheFilteredList() {
        val a = company(1)
        val b = company(2)
        assertEquals(listOf(b), state(false, query = "2", own = listOf(a, b), filtered = listOf(b)).visibleCompanies)
        // With no query the own companies show, even though the filtered list is empty.
        assertEquals(setOf(1, 2), state(false, selected = a, own = listOf(a, b)).visibleCompanies.map { it.id }.toSet())
    }

    @Test
    fun searchFieldFromTenCompanies() {
        // Nine companies keep the field hidden and ten show it, which pins the threshold at
        // exactly ten.
        assertFalse(state(false, own = (1..9).map(::company)).canSearch)
        assertTrue(state(false, own = (1..10).map(::company)).canSearch)
        assertTrue(state(false, query = "x", own = listOf(company(1))).canSearch)
        assertTrue(state(true).canSearch)
    }
}
