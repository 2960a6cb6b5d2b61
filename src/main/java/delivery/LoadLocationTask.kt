/*
 * Runs as a suspend task with a scope. It writes three device checks into the state, then reads
 * the state back through withState and runs ViewStateHandler.
 */
package delivery

import androidx.lifecycle.viewModelScope
import device.hasBluetoothPermissions
import device.isBluetoothEnabled
import device.isLocationEnabled
import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.ViewStateHandler
import parcel.deliver.state.VoiceMode

/**
 * Reads again whether location is on, the permissions are granted and Bluetooth is on (they may
 * have changed in the settings), then lets the state handler move the steps of a Bluetooth box.
 */
class LoadLocationTask(private val viewModel: DeliverParcelViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        // All three flags change in one copy, so no state ever holds a mix of old and new values.
        viewModel.setState {
            copy(
                locationServiceEnabled = isLocationEnabled(context),
                permissionsGranted = hasBluetoothPermissions(context),
                bluetoothEnabled = isBluetoothEnabled(context),
            )
        }
        // For any open method other than BLUETOOTH the handler is not called, so the steps stay as
        // they were.
        viewModel.withState(viewModel.viewModelScope) { state ->
            if (state.openMethod == VoiceMode.BLUETOOTH) ViewStateHandler(viewModel)(state)
        }
    }
}
