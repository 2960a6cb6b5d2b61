/*
 * Holds the cancel sheet's navigation actions; the private constructor leaves the companion
 * factory as the only way to get a ready NavDirections.
 */
package me.direct4.business.parcel.cancel

import androidx.navigation.NavDirections
import app.cancelconfirm.ActionCancelDeliveryConfirmation
import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * Navigation actions from the cancel reason sheet.
 */
class CancelDeliverySheetDirections private constructor() {
    /**
     * Both values go unchanged into the ActionCancelDeliveryConfirmation constructor, in the same
     * order.
     */
    companion object {
        /** To the cancel confirmation sheet, with the delivery and the chosen reason's name. */
        fun actionCancelDeliveryInfoSheetToCancelDeliveryConfirmationSheet(
            delivery: BaseDeliveryDto,
            deliverFailedReasonName: String,
        ): NavDirections = ActionCancelDeliveryConfirmation(delivery, deliverFailedReasonName)
    }
}
