/*
 * Click callback that sends SelectParcelDetails for its delivery to the fragment's view model,
 * which is the action selectParcelDetails turns into an event.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto

class ShowDetailsClick(
    private val fragment: UpForGrabsFragment,
    private val dto: CompanyDeliveryDto
) : () -> Unit {
    override fun invoke() =
        fragment.bindViewModel.onAction(UpForGrabsAction.SelectParcelDetails(dto))
}
