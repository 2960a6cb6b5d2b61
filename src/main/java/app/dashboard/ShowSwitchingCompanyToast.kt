/*
 * Dashboard event carrying one company name; equality compares that name.
 */
package app.dashboard

data class ShowSwitchingCompanyToast(val companyName: String) : DashboardEvent()
