package app.dashboard2

import app.ui.options.ScreenName
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.PrimaryAction
import shared.handlePrimaryAction

/**
 * Binds one fragment and delivery. Every primary action is handled for that delivery, tagged with
 * the dashboard parcels screen name.
 */
class ParcelPrimaryActionLambda(val fragment: DashboardParcelsFragment, val dto : CompanyDeliveryDto) : (PrimaryAction) -> Unit {
    override fun invoke(p1: PrimaryAction) {
        handlePrimaryAction(
            p1,
            dto,
            fragment.hostActivity().screenNavigator(),
            fragment.analytics(),
            ScreenName.DashboardParcelsScreen
        )
    }
}
