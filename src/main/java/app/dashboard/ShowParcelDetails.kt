package app.dashboard

/**
 * The delivery whose details a snackbar action opens.
 */
data class ShowParcelDetails(val deliveryId: Int) : DashboardEvent()
