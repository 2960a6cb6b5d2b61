package app.sites.details

/**
 * One-off navigation events of the site details screen.
 */
sealed class SiteNavAction
