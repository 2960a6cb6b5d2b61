package app.boxupdate

import androidx.lifecycle.viewModelScope
import bluetooth.data.StatusReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.direct4.business.sites.update.UpdateBoxViewModel
import app.boxupdate.StartFwUpdateWithCommandCoroutine.startFWUpdateModeWithCommand

suspend fun ReceivedVersionsCoroutine(versionsFlow: StatusReq, viewModel: UpdateBoxViewModel) {
    val appVersion = versionsFlow.appVersion
    // A null appVersion is treated as outdated, so NINA and STM are both listed; otherwise STM
    // alone.
    if (appVersion != null && appVersion >= viewModel.firmwareVersion) {
        viewModel.setStateSuspend {
            copy(
                    fwTypes = listOf(FirmwareType.STM)
            )
        }
    } else {
        viewModel.setStateSuspend {
            copy(
                    fwTypes = listOf(FirmwareType.NINA, FirmwareType.STM)
            )
        }
    }

    // Reads one status value; the next step runs in a launched coroutine and is not awaited. A box
    // still connected is switched by command, any other by the maintenance token.
    if (viewModel.bluetoothRepository.connectionState.first()) {
        viewModel.viewModelScope.launch { viewModel.startFWUpdateModeWithCommand() }
    } else {
        viewModel.viewModelScope.launch { viewModel.startFWUpdateModeWithMaintenanceToken() }
    }
}
