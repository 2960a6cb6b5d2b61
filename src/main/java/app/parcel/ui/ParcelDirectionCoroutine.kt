/*
 * Turns a delivery's location into a ShowLocationDirection event and sends it through the view
 * model's event channel. The coordinates are passed through as they are. Nullable address, city
 * and country become empty strings, so the event never holds null text.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto

class ParcelDirectionCoroutine(
    private val viewModel: ParcelDetailsViewModel,
    private val delivery: BaseDeliveryDto,
) {

    suspend fun run() {
        viewModel.eventChannel.send(
            element = ShowLocationDirection(
                latitude = delivery.locationLatitude,
                longitude = delivery.locationLongitude,
                address = delivery.locationAddress.orEmpty(),
                city = delivery.locationCity.orEmpty(),
                country = delivery.locationCountry.orEmpty(),
            ),
        )
    }
}
