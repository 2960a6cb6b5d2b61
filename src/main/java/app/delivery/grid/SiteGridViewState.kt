/*
 * Immutable state for the site grid screen, with derived flags computed once when each copy is
 * built.
 */
package app.delivery.grid

import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.MultiboxConfigExtResponse

data class SiteGridViewState(
    val delivery: BaseDeliveryDto? = null,
    val boxes: List<BoxDto> = emptyList(),
    val multiSpaces: List<MultiboxConfigExtResponse> = emptyList(),
) {

    val inMultiSpace: Boolean = delivery?.isInMultiSpace == true

    /**
     * True with no delivery, with no boxes, or at a multispace site whose configs are empty. For
     * example, boxes are present but the config load found no matches.
     */
    val showEmpty = (
        delivery == null ||
            boxes.isEmpty() ||
            (inMultiSpace && multiSpaces.isEmpty())
        )
}
