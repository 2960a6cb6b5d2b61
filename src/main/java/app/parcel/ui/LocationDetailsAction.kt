/*
 * Click handler that records a call-recipient analytics event with the delivery's site and parcel
 * ids, then submits ParcelCallAction.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelCallAction
import app.analytics.Event
import me.direct4.business.parcel.details.ParcelDetailsFragment
import me.direct4.data.main.model.response.BaseDeliveryDto

class LocationDetailsAction(
    private val fragment: ParcelDetailsFragment,
    private val delivery: BaseDeliveryDto
) : () -> Unit {

    override fun invoke() {
        // Reports locationId as siteId and deliveryId as parcelId from the delivery given at
        // construction.
        fragment.tracking.track(
            Event.CallRecipientEvent(
                siteId = delivery.locationId,
                parcelId = delivery.deliveryId
            )
        )
        fragment.viewModel.submitAction(ParcelCallAction)
    }

}
