/*
 * Navigation event that opens the spaces of the given location.
 */
package app.sites.details

import me.direct4.data.main.model.response.LocationDto

data class ShowSiteSpaces(val locationDto: LocationDto) : SiteNavAction()
