package app.dashboard

/**
 * One-off effects of the dashboard view model that DashboardFragment shows: snackbars, a toast, the
 * deep-link sheet, the scan and company sheets, and the parcel a snackbar action opens.
 */
sealed class DashboardEvent
