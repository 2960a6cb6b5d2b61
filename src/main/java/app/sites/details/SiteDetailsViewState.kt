/*
 * Screen state: the shown location and whether a status update runs.
 */
package app.sites.details

import me.direct4.data.main.model.response.LocationDto

data class SiteDetailsViewState(val locationDto: LocationDto, val statusChangeInProgress: Boolean)
