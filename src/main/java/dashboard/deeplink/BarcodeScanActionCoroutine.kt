/*
 * Sets processing on, resolves the barcode through scanRepository.getScanActionForBarcode, passes
 * the result to handleScanContentResult, then sets processing off.
 */
package dashboard.deeplink

import me.direct4.business.dashboard.scan.MagicScanViewModel

suspend fun MagicScanViewModel.barcodeScanAction(barcode: String) {
    setStateSuspend {
        copy(processing = true)
    }
    val scanResult = scanRepository.getScanActionForBarcode(barcode)
    handleScanContentResult(scanResult)
    setStateSuspend {
        copy(processing = false)
    }
}
