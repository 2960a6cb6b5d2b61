/*
 * Removes one location from the selection and hands the resulting list, with the state snapshot,
 * to ApplySelectionCoroutine in the view model's scope.
 */
package app.parcel.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

fun onActionDeselectCoroutine(
    receiver: CoroutineScope,
    model: GaltaRenSitesViewModel,
    action: GaltaRenAction
) = model.withState(receiver) { state ->
    val locations = when (state.selectedItems) {
        is FilterSelectionList.SelectedItems ->
            (state.selectedItems as FilterSelectionList.SelectedItems).items.toMutableList().also {
                // remove drops only the first equal entry, and leaves the list unchanged if the
                // location is absent; the cast throws unless the action is DeselectLocation.
                it.remove((action as GaltaRenAction.DeselectLocation).location)
            }
        // From all sites, every site but this one stays selected.
        else -> state.items - (action as GaltaRenAction.DeselectLocation).location
    }

    // The list is built before the launch, so later state changes do not alter it.
    model.viewModelScope.launch {
        ApplySelectionCoroutine(model, state, locations).run()
    }
}
