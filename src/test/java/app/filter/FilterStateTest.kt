/*
 * Works on DashboardParcelsViewModel.DEFAULT_FILTER and copies of it. diff lists the options that
 * differ from the default, clearFilterOption puts back the default value of one option, and
 * nullIfEmpty turns a member or site selection into what the server is sent. A single company
 * member, ana, serves as the selected item.
 */
package app.filter

import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.util.diff
import app.util.nullIfEmpty
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import me.direct4.data.main.model.response.CompanyMemberDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant

/**
 * The filter state of the parcel lists: which filters differ from the default (the chips), how one
 * option is cleared, and what the server gets for a sites or members choice.
 */
class FilterStateTest {

    private val default = DashboardParcelsViewModel.DEFAULT_FILTER
    private val ana = CompanyMemberDto(4, "Ana", "Novak", "+38640111222", false, true)

    @Test
    fun chipsListTheChangedFiltersInAFixedOrder() {
        // A filter equal to the default gives no chips.
        assertTrue(default.diff(default).isEmpty())
        val changed = default.copy(
            members = FilterSelectionList.SelectedItems(listOf(ana)),
            status = setOf(DeliveryState.OVERDUE),
            dateFrom = Instant.parse("2024-05-01T00:00:00Z"),
        )
        // The order is fixed by option, not by the order of the changes: members is set before
        // status in the copy, yet it comes second.
        assertEquals(
            listOf(FilterOption.STATUS, FilterOption.MEMBERS, FilterOption.DATE),
            changed.diff(default).map { it.option }
        )
    }

    @Test
    fun clearingAnOptionResetsOnlyThatOption() {
        val changed = default.copy(
            status = setOf(DeliveryState.OVERDUE),
            type = setOf(DeliveryTypeContext.PICK_UP),
            dateFrom = Instant.parse("2024-05-01T00:00:00Z"),
            dateTo = Instant.parse("2024-05-02T00:00:00Z"),
        )
        // Only status goes back to the default, and type stays PICK_UP.
        val cleared = clearFilterOption(FilterOption.STATUS, changed, default)
        assertEquals(default.status, cleared.status)
        assertEquals(setOf(DeliveryTypeContext.PICK_UP), cleared.type)
        // DATE covers both ends of the range, so both become null.
        val noDates = clearFilterOption(FilterOption.DATE, changed, default)
        assertNull(noDates.dateFrom)
        assertNull(noDates.dateTo)
        // With status and dates cleared, the parcel type is the only difference left.
        assertEquals(listOf(FilterOption.PARCEL_TYPE), clearFilterOption(FilterOption.STATUS, noDates, default).diff(default).map { it.option })
    }

    @Test
    fun onlyAChoiceOfItemsFiltersTheServerList() {
        // Choosing all items sends no filter, the same as choosing none.
        assertNull(FilterSelectionList.AllSelected<CompanyMemberDto>().nullIfEmpty())
        assertNull(FilterSelectionList.SelectedItems<CompanyMemberDto>(emptyList()).nullIfEmpty())
        assertEquals(listOf(ana), FilterSelectionList.SelectedItems(listOf(ana)).nullIfEmpty())
    }
}
