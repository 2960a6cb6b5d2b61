/*
 * Four delivery outcomes. Codes map by ordinal, so reordering these constants changes what each
 * code means.
 */
package dashboard

/**
 * How a delivery ended, as the dashboard's snackbar reports it. The order is that of
 * DashboardSnackbarAction.DeliverResult's outcome codes 1 to 4 (ordinal plus one).
 */
enum class DeliverParcelOutcome {
    SUCCESSFUL_DELIVERY,
    SUCCESSFUL_PICKUP,
    TRY_LATER,
    MOVED_TO_HISTORY
}
