/*
 * Handles only ScanAction.CreateNewParcel by emitting a CreateNewParcelEvent with its tracking
 * number and parcel info; every other action is ignored.
 */
package dashboard.deeplink

import me.direct4.business.dashboard.scan.MagicScanViewModel

suspend fun MagicScanViewModel.onActionCoroutine(action: ScanAction) {
    when (action) {
        is ScanAction.CreateNewParcel -> {
            eventChannel.emit(CreateNewParcelEvent(action.trackingNumber, action.parcelInfo))
        }
        else -> Unit
    }
}
