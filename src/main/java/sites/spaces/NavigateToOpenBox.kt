/*
 * Effect asking to navigate to opening a box, with an optional door.
 */
package sites.spaces

import me.direct4.data.main.model.response.BoxDto

data class NavigateToOpenBox(
    val boxDto: BoxDto,
    val doorIndex: Int?,
) : SiteSpacesEffect()
