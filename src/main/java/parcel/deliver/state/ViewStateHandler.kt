/*
 * Turns each new view state into side effects on the view model, and only the first matching
 * branch of the when runs. A location notice stops Bluetooth and forces the permission step. Once
 * the notice clears on that step, the state moves to the site grid and Bluetooth starts again.
 */
package parcel.deliver.state

import androidx.lifecycle.viewModelScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal class ViewStateHandler(private val viewModel: DeliverParcelViewModel) :
    (DeliverParcelViewState) -> Unit {
    override fun invoke(viewState: DeliverParcelViewState) {
        when {
            // This case is checked before the general notice case, so on this screen a notice
            // never stops Bluetooth.
            viewState.showLocationNotice && viewState.currentScreen == DeliverStep.CLOSE_DOOR_TO_COMPLETE -> {
                viewModel.submitAction(DeliverAction.ScanCodeAction)
            }
            viewState.showLocationNotice -> {
                viewModel.stopBluetooth()
                viewModel.launchSetState(viewModel.viewModelScope,
                    GrantBluetoothReducer
                )
            }
            !viewState.showLocationNotice && viewState.currentScreen == DeliverStep.GRANT_BLUETOOTH_PERMISSIONS -> {
                viewModel.launchSetState(viewModel.viewModelScope,
                    SiteGridViewReducer
                )
                viewModel.startBluetooth()
            }
        }
    }
}
