/*
 * Callback for tapping a delivery row: it submits SelectParcel for that delivery and then a
 * TrackingSearch with the default GardaTix screen, in that order.
 */
package app.parcels.history

import me.direct4.business.parcel.history.GardaTixFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto

class OpenParcelAction(private val fragment: GardaTixFragment, private val delivery: CompanyDeliveryDto) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.submitAction(GardaTixAction.SelectParcel(delivery))
        fragment.viewModel.submitAction(GardaTixAction.TrackingSearch())
    }
}
