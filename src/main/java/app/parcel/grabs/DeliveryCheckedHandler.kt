/*
 * Turns a checked flag for one delivery into a view model action. True sends SelectDelivery and
 * false sends DeselectDelivery, both through the fragment's bindViewModel.onAction.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto

class DeliveryCheckedHandler(
    private val fragment: UpForGrabsFragment,
    private val dto: CompanyDeliveryDto
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) =
        when(checked) {
            true -> fragment.bindViewModel.onAction(UpForGrabsAction.SelectDelivery(dto))
            false -> fragment.bindViewModel.onAction(UpForGrabsAction.DeselectDelivery(dto))
        }
}
