/*
 * Dashboard event with no data, declared as one shared instance.
 */
package app.dashboard

object DismissDeeplinkSheet : DashboardEvent()
