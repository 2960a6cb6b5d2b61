/*
 * Dashboard event pairing a delivery id with its DeliverParcelOutcome.
 */
package app.dashboard

import dashboard.DeliverParcelOutcome

data class ShowDeliverSnackbar(val deliveryId: Int, val outcome: DeliverParcelOutcome) : DashboardEvent()
