/*
 * Sends a view state's newState as an ApplyFilters event to the view model's events.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

internal class ApplyFiltersStateHandler(
    private val viewModel: GaltaRenViewModel
) : (GaltaRenViewState) -> Unit {
    override fun invoke(p1: GaltaRenViewState) {
        // invoke returns at once, and the send runs later in a coroutine tied to the view model's
        // scope.
        viewModel.viewModelScope.launch {
            viewModel.events.send(ApplyFilters(p1.newState))
        }
    }
}
