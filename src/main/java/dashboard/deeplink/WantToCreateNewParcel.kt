/*
 * Scan event asking whether to create a parcel for this tracking number.
 */
package dashboard.deeplink

import me.direct4.data.main.model.response.ParcelInfo

data class WantToCreateNewParcel(val trackingNumber: String, val parcelInfo: ParcelInfo?) : ScanEvent()
