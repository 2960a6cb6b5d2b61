/*
 * Effect asking to navigate to updating a box at the given location.
 */
package sites.spaces

import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationDto

data class NavigateToUpdateBox(
    val boxDto: BoxDto,
    val locationDto: LocationDto,
) : SiteSpacesEffect()
