/*
 * A SitesNavigation singleton with no payload, unlike NavigateBack.
 */
package app.parcel.filter

internal object ClearSelection : SitesNavigation()
