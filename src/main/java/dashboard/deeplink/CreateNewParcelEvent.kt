/*
 * Scan event carrying a tracking number and optional parcel info; DeeplinkSheet navigates on it.
 */
package dashboard.deeplink

import me.direct4.data.main.model.response.ParcelInfo

data class CreateNewParcelEvent(
    val trackingNumber: String,
    val parcelInfo: ParcelInfo?
) : ScanEvent() {

    override fun toString(): String =
        "CreateNewParcel(trackingNumber=$trackingNumber, parcelInfo=$parcelInfo)"
}
