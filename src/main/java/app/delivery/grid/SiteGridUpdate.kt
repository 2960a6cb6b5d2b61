/*
 * Closed set of updates for the site grid. onActionCoroutine handles DeliveryUpdate, and
 * onActionRefreshCoroutine handles BoxesUpdate.
 */
package app.delivery.grid

import me.direct4.data.main.model.response.BaseDeliveryDto
import me.direct4.data.main.model.response.BoxDto

sealed class SiteGridUpdate {

    data class DeliveryUpdate(
        val delivery: BaseDeliveryDto,
    ) : SiteGridUpdate()

    data class BoxesUpdate(
        val boxes: List<BoxDto>,
    ) : SiteGridUpdate()

    /**
     * Carries no data.
     */
    object EmptyUpdate : SiteGridUpdate()
}
