package app.boxupdate

import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.BoxUpdateWithFirmwareDataDto
import me.direct4.data.main.model.response.LocationDto
import te.s_2
import ub.t_2

/**
 * Body properties are left out of equals and copy, and are recomputed for every new instance.
 */
internal data class UpdateBoxViewState(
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
    val boxUpdate: BoxUpdateWithFirmwareDataDto?
) {
    /**
     * Null whenever box is null.
     */
    val boxId = box?.formatTerminalMac()

    /**
     * Both SSIDs are null without a terminal MAC and differ only by the Dfu part.
     */
    val stSsid = box?.terminalMac?.let { "ExampleBox-ST-${s_2.F0(it)}" }
    val stDfuSsid = box?.terminalMac?.let { "ExampleBox-ST-Dfu-${s_2.F0(it)}" }

    /**
     * Current screen to show, always non-null.
     */
    val currentScreen: UpdateStep = t_2.T1(screenStack)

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
