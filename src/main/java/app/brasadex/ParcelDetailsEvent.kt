/*
 * One-off events that show the details of a parcel, or clear or close them.
 */
package app.brasadex

import me.direct4.data.main.model.response.CompanyDeliveryDto

sealed class ParcelDetailsEvent {

    data class ShowParcelDetails(val deliveryId: Int, val companyDeliveryDto: CompanyDeliveryDto) : ParcelDetailsEvent()
    object ClearParcelDetails : ParcelDetailsEvent()
    object CloseParcelDetails : ParcelDetailsEvent()
}
