/*
 * Sets processing on, looks up the delivery through scanRepository.getDeliveryForTrackingNumber,
 * passes the result to handleScanContentResult, then sets processing off.
 */
package dashboard.deeplink

import me.direct4.business.dashboard.scan.MagicScanViewModel

suspend fun MagicScanViewModel.trackingNumberScanAction(trackingNumber: String) {
    setStateSuspend {
        copy(processing = true)
    }
    val scanResult = scanRepository.getDeliveryForTrackingNumber(trackingNumber)
    handleScanContentResult(scanResult)
    setStateSuspend {
        copy(processing = false)
    }
}
