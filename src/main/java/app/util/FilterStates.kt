/*
 * Turns filter state into the pieces other code needs. diff builds the chips shown for active
 * filters. The selection helpers turn a FilterSelectionList into a server argument, a
 * none-selected test or a map of checked ids. toSortOrder maps the chosen sort to the deliveries
 * list's OrderBy and OrderDesc. For example, items with ids 1, 2, 3 and SelectedItems holding id 2
 * give the map {1=false, 2=true, 3=false}.
 */
package app.util

import app.filter.FilterChip
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import parcel.sort.ParcelSortQuery
import parcel.sort.SortOrder

/**
 * A chip for every filter of this state that differs from [defaultState], in a fixed order:
 * status, sites, type, members, date. Equal states give an empty list. A sites or members filter
 * that differs from the default is a list of chosen items.
 */
fun GaltaRenState.diff(defaultState: GaltaRenState): ArrayList<FilterChip> {
    val chips = ArrayList<FilterChip>()
    // Each comparison uses equals, so a filter equal to its default adds no chip.
    if (status != defaultState.status) {
        chips.add(FilterChip.Status(status))
    }
    if (sites != defaultState.sites) {
        // The cast holds only while a differing sites filter is SelectedItems; an AllSelected
        // value that differs from the default throws ClassCastException.
        chips.add(FilterChip.Sites(sites as FilterSelectionList.SelectedItems))
    }
    if (type != defaultState.type) {
        chips.add(FilterChip.Type(type))
    }
    if (members != defaultState.members) {
        // The members filter follows the same rule as sites: a differing AllSelected value fails
        // the cast.
        chips.add(FilterChip.Members(members as FilterSelectionList.SelectedItems))
    }
    // One chip covers both ends of the range.
    if (dateFrom != defaultState.dateFrom || dateTo != defaultState.dateTo) {
        chips.add(FilterChip.Date(dateFrom, dateTo))
    }
    // An empty list means the state matches the default in every field.
    return chips
}

/**
 * The chosen items, or null when the filter takes every item or none is chosen: the server then
 * gets no filter for it.
 */
fun <T> FilterSelectionList<T>.nullIfEmpty(): List<T>? =
    (this as? FilterSelectionList.SelectedItems)?.items?.takeIf { it.isNotEmpty() }

/** True for a list of chosen items that is empty; "all" counts as a choice. */
val FilterSelectionList<*>.isNoneSelected: Boolean
    get() = this is FilterSelectionList.SelectedItems && items.isEmpty()

/** Each item's id mapped to whether the selection holds it; "all" checks every item. */
fun <T> List<T>.toCheckedMap(selection: FilterSelectionList<T>, id: (T) -> Any): Map<Any, Boolean> =
    associate { item ->
        id(item) to when (selection) {
            is FilterSelectionList.AllSelected -> true
            is FilterSelectionList.SelectedItems -> selection.items.any { id(it) == id(item) }
        }
    }

/**
 * The deliveries list's OrderBy and OrderDesc for this sort: time sorts order by "created" (newest
 * is descending), distance sorts by "UserDistanceFromLocation" (farthest is descending).
 */
fun SortOrder.toSortOrder(): ParcelSortQuery = when (this) {
    // The Boolean is OrderDesc, so newest first means descending creation time.
    SortOrder.NEWEST -> ParcelSortQuery("created", true)
    SortOrder.OLDEST -> ParcelSortQuery("created", false)
    // Nearest first sorts the distance ascending. This when has no else branch, so a new SortOrder
    // value fails to compile until it is mapped here.
    SortOrder.NEAREST -> ParcelSortQuery("UserDistanceFromLocation", false)
    SortOrder.FARTHEST -> ParcelSortQuery("UserDistanceFromLocation", true)
}
