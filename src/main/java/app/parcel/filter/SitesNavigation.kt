package app.parcel.filter

/**
 * What the sites filter sheet is asked to do: go back with the chosen sites, or ask for at least
 * one.
 */
sealed class SitesNavigation
