package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

/**
 * Emits DashboardParcelsAction.Refresh to stateFlow and takes no action argument.
 */
suspend fun showSortAction(model: DashboardParcelsViewModel) {
    model.stateFlow.send(DashboardParcelsAction.Refresh)
}
