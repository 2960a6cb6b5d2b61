/*
 * Adds an Epoxy builder extension that copies a location's fields into the generated holder model
 * in one chained call.
 */
package sitebinding

import me.direct4.business.common.ui.site.SiteItemEpoxyHolder_
import me.direct4.data.main.model.response.LocationDto

/**
 * Fills a site card from [location] (name, address, owner company, type, enabled state and first
 * image) under an id made from the site id, and returns it, so it can be chained.
 */
fun SiteItemEpoxyHolder_.bindLocation(location: LocationDto): SiteItemEpoxyHolder_ {
    id("site " + location.id)
    location(location)
    contentName(location.name)
    locationAddress("${location.address}, ${location.city}")
    ownerName(location.company.name)
    isEnabled(location.isEnabled)
    locationType(location.locationType)
    // Only the first image's path is used, and the safe calls give null when the location has no
    // image list.
    return imagePath(location.images?.firstImage()?.imagePath)
}
