/*
 * Holds the site spaces screen state: a loading flag, the boxes, update flags keyed by box id, and
 * the multi-spaces.
 */
package sites.spaces

import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.MultiboxConfigExtResponse

data class SiteSpacesViewState(
    val loading: Boolean = true,
    val boxes: List<BoxDto> = emptyList(),
    val boxUpdateAvailableMap: Map<Int, Boolean> = emptyMap(),
    val multiSpaces: List<MultiboxConfigExtResponse> = emptyList(),
) {
    /**
     * Set at construction, so every copy() recomputes it from the new list.
     */
    val hasMultiSpaces: Boolean = multiSpaces.isNotEmpty()
}
