/*
 * Actions on the site details screen: toggling status or opening spaces.
 */
package app.sites.details

sealed class SiteDetailsAction {

    internal data class ChangeSiteStatus(val isEnabled: Boolean) : SiteDetailsAction()

    object ShowSpaces : SiteDetailsAction()
}
