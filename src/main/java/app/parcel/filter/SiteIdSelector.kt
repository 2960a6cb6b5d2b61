/*
 * Function object that maps a LocationDto to its id, typed as Any.
 */
package app.parcel.filter

import me.direct4.data.main.model.response.LocationDto

internal object SiteIdSelector : (LocationDto) -> Any {

    override fun invoke(site: LocationDto): Any = site.id
}
