/*
 * Observer that handles one view state per call; hasBackStack decides whether the view model
 * reduces its own state with ListHeadState or gets an Exit event through dispatch.
 */
package app.openbox

import androidx.lifecycle.viewModelScope
import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * Updates the state when [OpenBoxViewState.hasBackStack] is set, otherwise dispatches [OpenBoxEvent.Exit].
 */
internal class OpenBoxViewStateObserver(private val viewModel: OpenBoxViewModel) : (OpenBoxViewState) -> Unit {

    override fun invoke(viewState: OpenBoxViewState) {
        if (viewState.hasBackStack) {
            viewModel.launchSetState(viewModel.viewModelScope, ListHeadState)
        } else {
            viewModel.dispatch(OpenBoxEvent.Exit)
        }
    }
}
