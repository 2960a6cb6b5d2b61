/*
 * Callback bound to a single delivery that passes a chosen parcel action to
 * DashboardDestinations.handleParcelAction, together with the fragment's navigation controller and
 * tracking, and tags the call with the GardaTix screen name.
 */
package app.parcels.history

import androidx.navigation.fragment.findNavController
import app.model2.DashboardDestinations
import app.ui.options.ScreenName
import me.direct4.business.parcel.history.GardaTixFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelAction

class FilterPrimaryActionHandler(
    private val fragment: GardaTixFragment,
    private val delivery: CompanyDeliveryDto
) : (ParcelAction) -> Unit {

    override fun invoke(primaryAction: ParcelAction) {
        DashboardDestinations.handleParcelAction(primaryAction, delivery, fragment.findNavController(), fragment.tracking, ScreenName.GardaTixScreen)
    }
}
