package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

suspend fun resetLoadingAction(model: DashboardParcelsViewModel) {
    // Emits false to refreshRequests, suspending until every collector has taken it.
    model.refreshRequests.emit(false)
}
