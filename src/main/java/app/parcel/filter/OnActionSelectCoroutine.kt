/*
 * Adds the chosen location to the current explicit selection and stores the result through
 * applySelectedLocationsCoroutine in the view model's scope.
 */
package app.parcel.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel
import me.direct4.data.main.model.response.LocationDto

fun onActionSelectCoroutine(
    receiver: CoroutineScope,
    model: GaltaRenSitesViewModel,
    action: GaltaRenAction
) = model.withState(receiver) { state ->
    val locations = mutableListOf<LocationDto>().also {
        // When the selection is AllSelected rather than a list, nothing is copied, so the new list
        // holds just this location.
        if (state.selectedItems is FilterSelectionList.SelectedItems)
            it.addAll((state.selectedItems as FilterSelectionList.SelectedItems).items)

        // The cast throws ClassCastException unless the action is SelectLocation.
        it.add((action as GaltaRenAction.SelectLocation).location)
    }

    model.viewModelScope.launch {
        applySelectedLocationsCoroutine(model, state, locations)
    }
}
