package app.dashboard

/**
 * Carries no data: the sheet lists the user's companies itself.
 */
object ShowCompanySwitcher : DashboardEvent()
