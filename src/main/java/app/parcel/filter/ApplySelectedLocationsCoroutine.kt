/*
 * Stores chosen locations as the selection, collapsing it to all-selected when every loaded item
 * is chosen.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel
import me.direct4.data.main.model.response.LocationDto

suspend fun applySelectedLocationsCoroutine(
    model: GaltaRenSitesViewModel,
    state: GaltaRenSitesViewState,
    locations: List<LocationDto>
) = model.setState {
    // Outside selection mode, 4 chosen of 4 items yields AllSelected, while 3 of 4 keeps the
    // explicit list.
    copy(
        selectedItems = if (!state.inSelectionMode && locations.size == state.items.size)
            FilterSelectionList.AllSelected()
        else
            FilterSelectionList.SelectedItems(locations)
    )
}
