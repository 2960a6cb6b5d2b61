package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

suspend fun resetLoadingAction(model: DashboardParcelsViewModel) {
    // Sends false to refreshRequests, suspending until the send returns.
    model.refreshRequests.send(false)
}
