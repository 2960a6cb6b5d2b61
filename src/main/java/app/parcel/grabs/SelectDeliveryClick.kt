/*
 * Click callback that makes one delivery the only selection. It sends ClearSelection first and
 * then SelectDelivery, so earlier picks are dropped when actions are handled in the order they are
 * sent.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto

class SelectDeliveryClick(
    private val fragment: UpForGrabsFragment,
    private val dto: CompanyDeliveryDto
) : () -> Unit {
    override fun invoke() {
        fragment.bindViewModel.onAction(UpForGrabsAction.ClearSelection)
        fragment.bindViewModel.onAction(UpForGrabsAction.SelectDelivery(dto))
    }
}
