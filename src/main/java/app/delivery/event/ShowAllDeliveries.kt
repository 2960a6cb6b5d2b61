/*
 * A delivery event that carries the list of base deliveries to display.
 */
package app.delivery.event

import me.direct4.data.main.model.response.BaseDeliveryDto

data class ShowAllDeliveries(val baseDeliveries: List<BaseDeliveryDto>): DeliveryEvent()
