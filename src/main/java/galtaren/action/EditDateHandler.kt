/*
 * Handler that reads the date range from the edited filter state and sends it to the view model as
 * an EditDate action. The send runs in a coroutine in viewModelScope.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

class EditDateHandler(private val viewModel: GaltaRenViewModel) : (GaltaRenViewState) -> Unit {

    override fun invoke(state: GaltaRenViewState) {
        viewModel.viewModelScope.launch {
            val dateFrom = state.newState.dateFrom
            val dateTo = state.newState.dateTo
            // Each end is converted with toEpochMilli, and a missing end stays null.
            viewModel.eventChannel.send(EditDate(dateFrom?.toEpochMilli(), dateTo?.toEpochMilli()))
        }
    }

}
