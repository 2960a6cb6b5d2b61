/*
 * A screen effect carrying a parcel action with the delivery it targets.
 */
package app.parcel.ui

import parcel.action.ParcelAction
import me.direct4.data.main.model.response.BaseDeliveryDto

data class NavigateToParcelMoreAction(
    val action: ParcelAction,
    val baseDelivery: BaseDeliveryDto,
) : ParcelDetailsEffect()
