/*
 * Click handler that logs a navigate-to-site analytics event for this delivery, then submits
 * ParcelRefreshAction to the view model.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelRefreshAction
import app.analytics.Event
import me.direct4.business.parcel.details.ParcelDetailsFragment
import me.direct4.data.main.model.response.BaseDeliveryDto

class DeliveryDetailsAction(
    private val fragment: ParcelDetailsFragment,
    private val delivery: BaseDeliveryDto
) : () -> Unit {

    override fun invoke() {
        // The event pairs the delivery's deliveryId as parcelId with its locationId as siteId.
        fragment.tracking.track(
            Event.NavigateToSiteEvent(
                parcelId = delivery.deliveryId,
                siteId = delivery.locationId
            )
        )
        fragment.viewModel.submitAction(ParcelRefreshAction)
    }

}
