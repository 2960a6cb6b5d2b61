package app.dashboard

/**
 * Carries no data: the sheet scans with the camera or a hardware scanner.
 */
object ShowMagicScanSheet : DashboardEvent()
