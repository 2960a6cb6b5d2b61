/*
 * Replaces the view model's selected sites in one suspending state update: an empty selection when
 * the captured state lists exactly one item, otherwise every location passed in.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel
import me.direct4.data.main.model.response.LocationDto

internal class ApplySelectionCoroutine(
    private val viewModel: GaltaRenSitesViewModel,
    private val state: GaltaRenSitesViewState,
    private val locations: List<LocationDto>,
) {
    suspend fun run() {
        viewModel.setStateSuspend {
            // The item count comes from the state captured at construction, not the current state
            // that copy is called on.
            copy(
                selectedItems = if (state.items.size == 1) FilterSelectionList.SelectedItems(emptyList())
                else FilterSelectionList.SelectedItems(locations)
            )

        }
    }
}
