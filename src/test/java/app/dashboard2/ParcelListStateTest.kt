/*
 * Exercises DashboardParcelsViewState, its reducers and the up-for-grabs state directly, with no
 * view model or network. Each reducer is a function from state to state, and some are first built
 * from an action; the tests read page, filterState, emptyState and the loading flags from the
 * result. lastResult drives paging: a Success with pagination tells which page loaded and how many
 * pages exist, and an error result marks a failure. The sort mapping and the select-all toggle are
 * checked alongside.
 */
package app.dashboard2

import app.filter.FilterOption
import app.model.DeliveryState
import app.parcel.grabs.ClearSortByReducer
import app.parcel.grabs.SelectedIdsReducer
import app.parcel.grabs.UpForGrabsViewState
import app.ui.actions.ErrorType
import app.util.toSortOrder
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import me.direct4.data.main.model.response.ApiResponsePagination
import me.direct4.data.main.model.response.CompanyDeliveryDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import parcel.sort.ParcelSortQuery
import parcel.sort.SortOrder
import result.Result
import java.time.OffsetDateTime

/**
 * The rules of the parcel lists that need no running app: paging (when the next page is asked
 * for), what a filter or sort change does to paging, the sort sent to the server, and selection in
 * the up-for-grabs list.
 */
class ParcelListStateTest {

    /**
     * Only the id and the delivery state are read by these tests.
     */
    private fun parcel(id: Int) = CompanyDeliveryDto(
        id, null, OffsetDateTime.now(), "Parcel $id", "TN-$id", null, 3, "Main St", "Main St 1", "Ljubljana", null, "SI",
        null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false,
        DeliveryState.UP_FOR_GRABS, null
    )

    /**
     * Wraps the items as the given page out of pagesCount, with a total of pagesCount * 25.
     */
    private fun page(page: Int, pagesCount: Int, items: List<CompanyDeliveryDto>) =
        Result.Success(items, ApiResponsePagination(page, 25, pagesCount * 25, pagesCount, items.size))

    @Test
    fun theNextPageIsAskedForOnlyAfterALoadedPageThatIsNotTheLast() {
        // Page 0 of 3 has loaded, so more can be loaded.
        val loaded = DashboardParcelsViewState(parcels = listOf(parcel(1)), lastResult = page(0, 3, listOf(parcel(1))))
        assertTrue(loaded.isLoadingMore)
        // After a loaded page the retry reducer moves on to the next one: 0 becomes 1.
        assertEquals(1, RetryCountReducer(loaded).page)

        val last = loaded.copy(page = 2, lastResult = page(2, 3, listOf(parcel(1))))
        // Page 2 of 3 is the last, since pages count from 0, so nothing more is loaded.
        assertFalse(last.isLoadingMore)

        // Loading page 1 failed.
        val failed = loaded.copy(page = 1, lastResult = Result.ErrorResult.NoConnection)
        assertTrue(failed.isLoadMoreError)
        // Parcels are already listed, so the failure shows as a load-more error, not as an empty
        // state.
        assertEquals(null, failed.emptyState)
        // After a failure the same page, 1, is asked for again.
        assertEquals(1, RetryCountReducer(failed).page)
    }

    @Test
    fun aFailedOrEmptyFirstPageShowsWhy() {
        // A failed first load with no parcels shows the server error.
        assertEquals(ErrorType.SERVER_ERROR, DashboardParcelsViewState(lastResult = Result.ErrorResult.Timeout).emptyState)
        assertEquals(ErrorType.EMPTY_PARCELS, DashboardParcelsViewState(lastResult = page(0, 0, emptyList())).emptyState)
        val filtered = DashboardParcelsViewState(
            lastResult = page(0, 0, emptyList()),
            filterState = DashboardParcelsViewModel.DEFAULT_FILTER.copy(status = setOf(DeliveryState.OVERDUE))
        )
        // With a filter changed from the default, the same empty result reads as no results for
        // that filter.
        assertEquals(ErrorType.EMPTY_RESULTS_FILTER, filtered.emptyState)
    }

    @Test
    fun aNewFilterStartsAgainFromTheFirstPage() {
        val onPage2 = DashboardParcelsViewState(page = 2, upForGrabsParcelsCount = 4)
        val newFilter = DashboardParcelsViewModel.DEFAULT_FILTER.copy(status = setOf(DeliveryState.OVERDUE))
        val filtered = FilterStateReducer(ParcelAction.FilterStateChanged(newFilter)).invoke(onPage2)
        // The page goes from 2 back to 0, so the list reloads from the start.
        assertEquals(0, filtered.page)
        assertEquals(newFilter, filtered.filterState)

        // Clearing the only changed option returns the filter to the default and the page to 0,
        // here from page 3.
        val cleared = ApplyFilterReducer(ParcelAction.ClearFilterOption(FilterOption.STATUS)).invoke(filtered.copy(page = 3))
        assertEquals(0, cleared.page)
        assertEquals(DashboardParcelsViewModel.DEFAULT_FILTER, cleared.filterState)

        // A refresh only forgets the up-for-grabs count.
        assertEquals(onPage2.copy(upForGrabsParcelsCount = 0), FilterStateReducer.invoke(onPage2))
    }

    @Test
    fun eachSortAsksTheServerForItsOrder() {
        // Each pair of sorts shares a field and differs only in the flag.
        assertEquals(ParcelSortQuery("created", true), SortOrder.NEWEST.toSortOrder())
        assertEquals(ParcelSortQuery("created", false), SortOrder.OLDEST.toSortOrder())
        assertEquals(ParcelSortQuery("UserDistanceFromLocation", false), SortOrder.NEAREST.toSortOrder())
        assertEquals(ParcelSortQuery("UserDistanceFromLocation", true), SortOrder.FARTHEST.toSortOrder())
        // Only NEAREST and FARTHEST, in that enum order, count as distance based.
        assertTrue(SortOrder.values().filter { it.isDistanceBased() } == listOf(SortOrder.NEAREST, SortOrder.FARTHEST))
    }

    @Test
    fun upForGrabsSelectsAllOrNoneAndLeavesMultiSelectEmpty() {
        val state = UpForGrabsViewState(deliveries = listOf(parcel(1), parcel(2)), selectedIds = setOf(1), inMultiSelectMode = true)
        // With one of two parcels selected, the reducer selects all.
        val all = SelectedIdsReducer(state)
        assertEquals(setOf(1, 2), all.selectedIds)
        // Selected deliveries come back in list order.
        assertEquals(listOf(1, 2), all.getSelectedDeliveries().map { it.id })
        // Applied again with all selected, it clears the selection.
        assertEquals(emptySet<Int>(), SelectedIdsReducer(all).selectedIds)
        // ClearSortByReducer leaves multi-select mode and empties the selection.
        val left = ClearSortByReducer(all)
        assertFalse(left.inMultiSelectMode)
        assertTrue(left.selectedIds.isEmpty())
    }
}
