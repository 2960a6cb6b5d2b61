/*
 * Given a view state, launches a coroutine in the view model's scope that sends a
 * ShowFilterBottomSheet event with the state's filter state and the action's filter option. Any
 * action other than SelectFilterOption makes the cast throw inside that coroutine.
 */
package app.parcel.grabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.grabs.UpForGrabsViewModel

class ViewStateActionHandler(
    private val viewModel: UpForGrabsViewModel,
    private val action: UpForGrabsAction,
) : (UpForGrabsViewState) -> Unit {

    override fun invoke(viewState: UpForGrabsViewState) {
        viewModel.viewModelScope.launch {
            val filterState = viewState.filterState
            val filterOption = (action as UpForGrabsAction.SelectFilterOption).filterOption
            viewModel.events.send(
                UpForGrabsAction2.ShowFilterBottomSheet(
                    filterState,
                    filterOption
                )
            )
        }
    }
}
