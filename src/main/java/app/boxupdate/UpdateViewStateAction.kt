package app.boxupdate

import androidx.lifecycle.viewModelScope
import me.direct4.business.sites.update.UpdateBoxViewModel

class UpdateViewStateAction(val viewModel: UpdateBoxViewModel) : Function1<UpdateBoxViewState, Unit> {

    override fun invoke(viewState: UpdateBoxViewState) {
        // With a back stack, the last step is left; otherwise Unknown is submitted.
        if (viewState.hasBackStack)
            viewModel.launchSetState(viewModel.viewModelScope, ClearBoxesReducer)
        else
            viewModel.submitAction(UpdateBoxEvent.UnknownEvent)
    }
}
