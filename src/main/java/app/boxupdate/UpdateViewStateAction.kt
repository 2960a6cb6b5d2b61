package app.boxupdate

import androidx.lifecycle.viewModelScope
import me.direct4.business.sites.update.UpdateBoxViewModel

class UpdateViewStateAction(val viewModel: UpdateBoxViewModel) : Function1<UpdateBoxViewState, Unit> {

    override fun invoke(viewState: UpdateBoxViewState) {
        // With a back stack, the upload is marked canceled and space, maintenance and Bluetooth
        // flags reset; otherwise Unknown is submitted.
        if (viewState.hasBackStack)
            viewModel.launchSetState(viewModel.viewModelScope) {
                copy(
                        updateState = UploadState.Canceled,
                        showSpaceInfo = null,
                        setMaintenanceModeMethod = false,
                        bluetoothEnabled = false
                )
            }
        else
            viewModel.submitAction(UpdateBoxAction.Unknown)
    }
}
