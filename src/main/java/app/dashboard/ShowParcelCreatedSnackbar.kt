/*
 * Dashboard event carrying only a delivery id, compared by value.
 */
package app.dashboard

data class ShowParcelCreatedSnackbar(val deliveryId: Int) : DashboardEvent()
