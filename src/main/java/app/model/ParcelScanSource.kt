/*
 * Lets a type expose an optional parsed scan result together with the scan action it asks for.
 */
package app.model

import me.direct4.data.main.model.response.ParcelScanContent

interface ParcelScanSource<T> {
    val scanContent: ParcelScanContent?
    val scanAction: ScanAction?
}
