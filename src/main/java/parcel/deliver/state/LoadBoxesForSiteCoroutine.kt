/*
 * Finds the delivery's box among all boxes at its location and picks how it will be opened. If no
 * box is found, a LoadBoxesFailedEvent is sent. Otherwise the stack is replaced by a single step,
 * the box list and open method are stored, and Bluetooth starts when that step is the grid.
 */
package parcel.deliver.state

import app.util.unwrapValue
import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.data.main.model.response.BoxDto

class LoadBoxesForSiteCoroutine(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val boxesResult = viewModel.locationsRepository.getAllBoxesOnLocation(viewModel.stateFlow.value.delivery.locationId)
        val boxesList = boxesResult.unwrapValue(null)
        // box stays null if the fetch gave no list, the delivery has no boxId, or no id matches;
        // the first matching box wins.
        var box: BoxDto? = null
        if (boxesList != null) {
            for (element in boxesList) {
                val boxIdFromQr = viewModel.stateFlow.value.delivery.boxId
                if (boxIdFromQr != null && element.id == boxIdFromQr) {
                    box = element
                    break
                }
            }
        }
        if (box == null) {
            viewModel.eventChannel.send(
                LoadBoxesFailedEvent(boxesResult.toErrorResult(), "REQUEST_KEY_FAILED_LOADING_BOXES")
            )
            return
        }
        // Example: bleAvailable true with showLocationNotice true gives
        // GRANT_BLUETOOTH_PERMISSIONS; bleAvailable false gives VOICE_TOKEN and the grid.
        val voiceType = if (box.bleAvailable) VoiceMode.BLUETOOTH else VoiceMode.VOICE_TOKEN
        val requiredStep = if (voiceType == VoiceMode.BLUETOOTH && viewModel.stateFlow.value.showLocationNotice) {
            DeliverStep.GRANT_BLUETOOTH_PERMISSIONS
        } else {
            DeliverStep.SITE_GRID_VIEW
        }
        viewModel.setState {
            copy(
                screenStack = listOf(requiredStep),
                boxesOnLocation = boxesResult.unwrapValue(null)!!,
                openMethod = voiceType
            )
        }
        // startBluetooth runs only when Bluetooth goes straight to the grid; the permission path
        // skips it here.
        if (requiredStep == DeliverStep.SITE_GRID_VIEW && voiceType == VoiceMode.BLUETOOTH) {
            viewModel.startBluetooth()
        }
    }
}
