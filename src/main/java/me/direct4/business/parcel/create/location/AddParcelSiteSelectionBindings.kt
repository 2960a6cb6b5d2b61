package me.direct4.business.parcel.create.location

import me.direct4.data.main.model.response.LocationDto

/**
 * Fills a site row from the site: its name, the first image's thumbnail, and whether a space is
 * free there. The click listener is set by the caller.
 */
fun AddParcelSiteSelectionEpoxyHolder_.bindLocation(location: LocationDto): AddParcelSiteSelectionEpoxyHolder_ =
    id(location.id)
        .name(location.name)
        .imagePath(location.images?.images?.firstOrNull()?.thumbnailPath)
        .available(location.availableBoxesCount > 0)
