/*
 * Acts as a view-state callback that requests the sort-by options for the current sort state.
 */
package app.parcel.grabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.grabs.UpForGrabsViewModel

class UpForGrabsFilterHandler(private val viewModel : UpForGrabsViewModel) : (UpForGrabsViewState) -> Unit {

    override fun invoke(viewState : UpForGrabsViewState) {

        viewModel.viewModelScope
                .launch {
                    // emit may suspend, so it runs in a coroutine.
                    viewModel.events.emit(UpForGrabsAction2.ShowSortByOptions(viewState.sortState))
                }
    }
}
