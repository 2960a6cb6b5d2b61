package app.boxupdate

import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxUpdateWithFirmwareDataDto
import me.direct4.data.main.model.response.LocationDto

/**
 * Body properties are left out of equals and copy, and are recomputed for every new instance.
 */
data class UpdateBoxViewState(
    val screenStack: List<UpdateStep>,
    val box: BoxDto?,
    val location: LocationDto,
    val updateState: UploadState,
    val showSpaceInfo: Boolean,
    val setMaintenanceModeMethod: Int,
    val locationServiceEnabled: Boolean,
    val permissionsGranted: Boolean,
    val bluetoothEnabled: Boolean,
    val fwTypes: List<FirmwareType>,
    val boxUpdate: BoxUpdateWithFirmwareDataDto?,
    val attempt: Int = 1,
) {
    /**
     * The box's Bluetooth address; null whenever box is null.
     */
    val deviceAddress = box?.formatTerminalMac()

    /**
     * Both SSIDs are null without a terminal MAC and differ only by the Dfu part.
     */
    val boxDeviceName = box?.terminalMac?.let { "ExampleBox-ST-${it.uppercase()}" }
    val dfuDeviceName = box?.terminalMac?.let { "ExampleBox-ST-Dfu-${it.uppercase()}" }

    /**
     * Current screen to show, the last of the stack; null only for an empty stack.
     */
    val currentScreen: UpdateStep? = screenStack.lastOrNull()

    /**
     * True if there is a screen in the back stack to go back to.
     */
    val hasBackStack: Boolean = screenStack.size > 1

    /**
     * Same value as [permissionsGranted].
     */
    val permissionsGrantedCached = permissionsGranted

    /**
     * True if the location service, the permissions or Bluetooth are still missing.
     */
    val needsSetup: Boolean =
        !locationServiceEnabled || !permissionsGranted || !bluetoothEnabled
}
