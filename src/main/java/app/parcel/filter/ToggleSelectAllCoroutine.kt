/*
 * Flips the selection between all selected and none selected, judged by the passed state snapshot.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

suspend fun toggleSelectAllCoroutine(
    model: GaltaRenSitesViewModel,
    state: GaltaRenSitesViewState
) = model.setState {
    // Any explicit list, even a partial one, switches to AllSelected; only AllSelected goes to an
    // empty list.
    copy(
        selectedItems = when (state.selectedItems) {
            is FilterSelectionList.AllSelected -> FilterSelectionList.SelectedItems(emptyList())
            else -> FilterSelectionList.AllSelected()
        }
    )
}
