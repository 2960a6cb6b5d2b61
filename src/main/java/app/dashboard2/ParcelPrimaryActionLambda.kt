/*
 * Forwards a parcel's primary action to navigation. Each invocation passes the action, the bound
 * parcel, the fragment's NavController, its tracking and the dashboard parcels screen name to
 * DashboardDestinations.handleParcelAction.
 */
package app.dashboard2

import app.ui.options.ScreenName
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import androidx.navigation.fragment.findNavController
import app.model2.DashboardDestinations
import parcel.action.ParcelAction as PrimaryAction

/**
 * PrimaryAction is parcel.action.ParcelAction, not this package's ParcelAction.
 */
class ParcelPrimaryActionLambda(val fragment: DashboardParcelsFragment, val dto : CompanyDeliveryDto) : (PrimaryAction) -> Unit {
    override fun invoke(p1: PrimaryAction) {
        DashboardDestinations.handleParcelAction(
            p1,
            dto,
            fragment.findNavController(),
            fragment.tracking,
            ScreenName.DashboardParcelsScreen
        )
    }
}
