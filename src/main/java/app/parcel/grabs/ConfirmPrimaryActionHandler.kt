/*
 * Callback that passes a chosen ParcelAction for one delivery to
 * DashboardDestinations.handleParcelAction, together with the fragment's navigation controller,
 * its tracking and the up-for-grabs screen name. findNavController throws when the fragment has no
 * navigation host.
 */
package app.parcel.grabs

import app.ui.options.ScreenName
import me.direct4.business.parcel.grabs.UpForGrabsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelAction
import androidx.navigation.fragment.findNavController
import app.model2.DashboardDestinations

class ConfirmPrimaryActionHandler(
    private val fragment: UpForGrabsFragment,
    private val dto: CompanyDeliveryDto
) : (ParcelAction) -> Unit {
    override fun invoke(primaryAction: ParcelAction) =
        DashboardDestinations.handleParcelAction(primaryAction, dto, fragment.findNavController(),
            fragment.tracking, ScreenName.UpForGrabsScreen)
}
