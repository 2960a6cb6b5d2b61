/*
 * Handler bound to one delivery. Each invocation passes ParcelAction.SelectParcel for that
 * delivery to the fragment's view model's onAction.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto

class SelectParcelLambda(val fragment: DashboardParcelsFragment, val dto: CompanyDeliveryDto) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAction(ParcelAction.SelectParcel(dto))
    }
}
