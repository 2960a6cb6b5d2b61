/*
 * Sends a ShowDirectionDetails event built from the location id and name of the state's delivery.
 * The state must hold a non-null baseDelivery.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel

class ParcelLocationCoroutine(
    private val viewModel: ParcelDetailsViewModel,
    private val viewState: ParcelDetailsViewState,
) {

    suspend fun run() {

        // `!!` throws NullPointerException here when no delivery is loaded, before anything is
        // sent.
        val delivery = viewState.baseDelivery!!

        viewModel.eventChannel.send(
            element = ShowDirectionDetails(
                siteId = delivery.locationId,
                siteName = delivery.locationName.orEmpty(),
            ),
        )
    }
}
