package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel
import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * The delivery is captured when built, so the direction uses it even if state changes before run.
 */
class ParcelDirectionCoroutine(
    private val viewModel: ParcelDetailsViewModel,
    private val delivery: BaseDeliveryDto,
) {

    suspend fun run() {
        viewModel.actions.send(
            element = ShowLocationDirection(
                lat = delivery.locationLatitude,
                lng = delivery.locationLongitude,
                address = delivery.locationAddress,
                city = delivery.locationCity,
                country = delivery.locationCountry,
            ),
        )
    }
}
