package syverel

import app.model.DeliveryState
import me.direct4.data.main.model.response.BaseDeliveryDto
import java.time.OffsetDateTime

data class SyveRelViewState(
    val delivery: BaseDeliveryDto,
    val companyId: Int,
    val newReservationTime: OffsetDateTime?,
    val processingRequest: Boolean
) {

    /**
     * Evaluated on construction, so a null authorisedTo throws on every create or copy.
     */
    val authorisedTo: OffsetDateTime = delivery.authorisedTo!!

    // Without a chosen time: one hour from now when overdue, else one hour after the authorised time
    val effectiveReservationTime: OffsetDateTime = newReservationTime ?: if (delivery.deliveryStatusContext == DeliveryState.OVERDUE) {
        // Recomputed on each copy, so the overdue default follows the clock.
        OffsetDateTime.now(delivery.authorisedTo!!.offset).plusHours(1)
    } else {
        authorisedTo.plusHours(1)
    }
}
