/*
 * Handler that passes the edited filter state to the view model as an ApplyFilters action.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

class ApplyFiltersHandler(private val viewModel: GaltaRenViewModel) : (GaltaRenViewState) -> Unit {

    override fun invoke(state: GaltaRenViewState) {
        // Channel send suspends, so it runs in a coroutine in viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.eventChannel.send(ApplyFilters(state.newState))
        }
    }

}
