/*
 * Effect carrying the location whose site details should be shown.
 */
package sitesearch

import me.direct4.data.main.model.response.LocationDto

sealed class SiteSearchEffect {
    data class ShowSiteDetails(val location: LocationDto) : SiteSearchEffect()
}
