/*
 * Closed set of inputs for the scan view model. DeeplinkSheet sends DeeplinkTrackingNumber on
 * creation and CreateNewParcel after a WantToCreateNewParcel event.
 */
package dashboard.deeplink

import me.direct4.data.main.model.response.ParcelInfo

sealed class ScanAction {
    data class ScannedCode(val barcode: String) : ScanAction()
    data class ManualEntry(val input: String) : ScanAction()
    data class DeeplinkTrackingNumber(val trackingNumber: String) : ScanAction()
    data class CreateNewParcel(
        val trackingNumber: String,
        val parcelInfo: ParcelInfo?
    ) : ScanAction()
    object Reset : ScanAction()
}
