/*
 * Reacts to each UpdateBoxViewState. While setup is needed, it moves to the Bluetooth permission
 * state. Once setup is done and the permission screen is still current, it returns to the update
 * step and resumes the Bluetooth connection.
 */
package app.boxupdate

import androidx.lifecycle.viewModelScope
import me.direct4.business.sites.update.UpdateBoxViewModel

class PermissionStateHandler(
    private val viewModel: UpdateBoxViewModel
) : (UpdateBoxViewState) -> Unit {

    override fun invoke(viewState: UpdateBoxViewState) {
        viewState.needsSetup.also { needsSetup ->
            if (needsSetup) {
                viewModel.launchSetState(
                    viewModel.viewModelScope,
                    { GrantBluetoothPermissionsState(this) }
                )
            } else if (!needsSetup) {
                // Only this screen triggers the switch, so later states after setup do not reset
                // the screen or reconnect again.
                if (viewState.currentScreen == UpdateStep.GRANT_BLUETOOTH_PERMISSIONS) {
                    viewModel.launchSetState(
                        viewModel.viewModelScope,
                        { UpdateStepState(this) }
                    )

                    // A Connecting state goes through connectToBT; every other state goes through
                    // reconnect.
                    if (viewState.updateState == UploadState.Connecting) {
                        viewModel.connectToBT()
                    } else {
                        viewModel.reconnect()
                    }
                }
            }
        }
    }
}
