/*
 * Click callback that tracks a quick-actions-opened event for the delivery and then shows
 * ParcelMoreDialog for it in the fragment's child fragment manager, with no tag. The event is
 * recorded before the dialog appears.
 */
package app.parcel.grabs

import app.analytics.Event
import app.ui.options.ScreenName
import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelMoreDialog

class OpenFilterDialog(private val fragment: UpForGrabsFragment, private val dto: CompanyDeliveryDto) : () -> Unit {
    override fun invoke() {
        fragment.tracking.normalizeAndTrack(
            Event.ParcelQuickActionsOpenedEvent(dto.id, ScreenName.UpForGrabsScreen)
        )
        ParcelMoreDialog.newInstance(dto)
            .show(fragment.childFragmentManager, null)
    }
}
