/*
 * Holds default filter and sort values with an old and a new filter state; withNewState copies,
 * changing only newState.
 */
package galtaren.action

import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import parcel.sort.SortOrder

data class GaltaRenViewState(
    val defaultFilterState: GaltaRenState,
    val defaultSortState: SortOrder,
    val oldState: GaltaRenState,
    val newState: GaltaRenState,
) {
    fun withNewState(state: GaltaRenState) = copy(newState = state)
}
