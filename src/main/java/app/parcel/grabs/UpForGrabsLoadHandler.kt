/*
 * Acts as a view-state callback that runs onAction with the view model and the given state in
 * viewModelScope.
 */
package app.parcel.grabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.grabs.UpForGrabsViewModel

class UpForGrabsLoadHandler(private val viewModel : UpForGrabsViewModel) : (UpForGrabsViewState) -> Unit {

    override fun invoke(viewState : UpForGrabsViewState) {

        viewModel.viewModelScope
                .launch { onAction(viewModel, viewState) }
    }
}
