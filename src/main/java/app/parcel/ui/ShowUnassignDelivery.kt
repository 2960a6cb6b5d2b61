/*
 * A one-off ParcelDetailsEffect that carries a single BaseDeliveryDto.
 */
package app.parcel.ui

import me.direct4.data.main.model.response.BaseDeliveryDto

data class ShowUnassignDelivery(
    val baseDelivery: BaseDeliveryDto
) : ParcelDetailsEffect()
