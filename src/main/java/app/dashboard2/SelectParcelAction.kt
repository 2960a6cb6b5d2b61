/*
 * Sends a ShowParcelDetails event for the delivery carried by a SelectParcel action; other actions
 * throw ClassCastException.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

suspend fun selectParcelAction(model: DashboardParcelsViewModel, action: ParcelAction) {
    model.eventChannel.send(
        DashboardParcelsAction.ShowParcelDetails(
            delivery = (action as ParcelAction.SelectParcel).delivery
        )
    )
}
