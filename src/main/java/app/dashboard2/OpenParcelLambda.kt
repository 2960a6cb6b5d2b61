/*
 * Handler for one parcel. It first tracks a ParcelQuickActionsOpenedEvent with the parcel's id and
 * the dashboard parcels screen name, and then shows ParcelMoreDialog for that parcel in the
 * fragment's child fragment manager.
 */
package app.dashboard2

import app.analytics.Event
import app.ui.options.ScreenName
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelMoreDialog

class OpenParcelLambda(val fragment: DashboardParcelsFragment, val dto: CompanyDeliveryDto) : () -> Unit {
    override fun invoke() {
        fragment
            .tracking
            .normalizeAndTrack(
                Event.ParcelQuickActionsOpenedEvent(
                    dto.id,
                    ScreenName.DashboardParcelsScreen
                )
            )

        // The tag is null, so the dialog is shown without a lookup tag.
        ParcelMoreDialog
            .newInstance(dto)
            .show(
                fragment.childFragmentManager,
                null
            )
    }
}
