/*
 * Returns a location's name field as its string.
 */
package galtaren.action

import me.direct4.data.main.model.response.LocationDto

object  LocationIdSelector: (LocationDto) -> String {
    override fun invoke(p1: LocationDto): String {
        return p1.name
    }
}
