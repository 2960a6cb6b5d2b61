package app.boxupdate

import androidx.lifecycle.viewModelScope
import bluetooth.data.StatusReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun ReceivedVersionsCoroutine(versionsFlow: StatusReq, viewModel: UpdateBoxViewModel) {
    val appVersion = versionsFlow.appVersion
    // A null appVersion is treated as outdated, so NINA and STM are both listed; otherwise STM
    // alone.
    if (appVersion != null && appVersion >= viewModel.firmwareVersion) {
        viewModel.setStateSuspend {
            copy(
                    firmwareTypes = listOf(FirmwareType.STM)
            )
        }
    } else {
        viewModel.setStateSuspend {
            copy(
                    firmwareTypes = listOf(FirmwareType.NINA, FirmwareType.STM)
            )
        }
    }

    // Reads one status value; the next step runs in a launched coroutine and is not awaited.
    if (viewModel.bluetoothRepository.statusFlow.first()) {
        viewModel.viewModelScope.launch { ContinueToStepTwoEvent(viewModel) }
    } else {
        viewModel.viewModelScope.launch { ObvaZaViewState(viewModel) }
    }
}
