/*
 * A state callback: given a state, it starts SetConfirmInsideReducer in viewModelScope, and
 * nothing else.
 */
package delivery

import androidx.lifecycle.viewModelScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep
import parcel.deliver.state.SetConfirmInsideReducer

/**
 * The box reported the door open: while the opening step shows, the courier is asked to confirm
 * the parcel is inside. A door status at any other step changes nothing.
 */
class DoorOpenedHandler(private val viewModel: DeliverParcelViewModel) : (DeliverParcelViewState) -> Unit {
    override fun invoke(state: DeliverParcelViewState) {
        // The check uses the state handed in, so the result depends on the step shown when that
        // state was read.
        if (state.currentScreen == DeliverStep.TOKEN_PLAYBACK) {
            viewModel.launchSetState(viewModel.viewModelScope, SetConfirmInsideReducer)
        }
    }
}
