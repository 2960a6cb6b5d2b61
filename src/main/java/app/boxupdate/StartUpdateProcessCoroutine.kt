/*
 * Picks the maintenance-mode method and first screen, stores both in state, then starts the
 * matching connection step. Method 2 needs BLE and a formattable terminal MAC, otherwise 1. While
 * setup is still needed, the permissions screen shows with Idle and nothing starts; otherwise
 * method 2 calls connectToBT and method 1 calls reconnect.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

internal suspend fun UpdateBoxViewModel.startUpdateProcess() {
    val box = stateFlow.value.box!!
    val setMaintenanceMethod = if (
        box.bleAvailable && box.formatTerminalMac() != null
    ) {
        2
    } else {
        1
    }

    val currentScreen =
        if (stateFlow.value.needsSetup) UpdateStep.GRANT_BLUETOOTH_PERMISSIONS else UpdateStep.UPDATE
    val uploadState = if (currentScreen == UpdateStep.GRANT_BLUETOOTH_PERMISSIONS) {
        UploadState.Idle
    } else if (setMaintenanceMethod == 2) {
        UploadState.Connecting
    } else {
        UploadState.StartingBluetoothMode
    }

    setStateSuspend {
        copy(
            screenStack = listOf(currentScreen),
            updateState = uploadState,
            setMaintenanceModeMethod = setMaintenanceMethod
        )
    }

    if (uploadState == UploadState.Connecting) {
        connectToBT()
    } else if (uploadState == UploadState.StartingBluetoothMode) {
        reconnect()
    }
}
