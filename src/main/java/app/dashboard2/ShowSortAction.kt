package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

/**
 * Emits DashboardParcelsAction.Refresh to the event channel and takes no action argument.
 */
suspend fun showSortAction(model: DashboardParcelsViewModel) {
    model.eventChannel.send(DashboardParcelsAction.Refresh)
}
