/*
 * Dashboard event carrying a tracking number; equality compares that value.
 */
package app.dashboard

data class ShowDeeplinkSheet(val trackingNumber: String) : DashboardEvent()
