/*
 * Handler that sends the edited filter state's current members to the view model as an EditMembers
 * action.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

class EditMembersHandler(private val viewModel: GaltaRenViewModel) : (GaltaRenViewState) -> Unit {

    override fun invoke(state: GaltaRenViewState) {
        // Channel send suspends, so it runs in a coroutine in viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.eventChannel.send(EditMembers(state.newState.members))
        }
    }

}
