/*
 * Scan event carrying the found delivery, which opens its detail screen.
 */
package dashboard.deeplink

import me.direct4.data.main.model.response.BaseDeliveryDto

data class NavigateToDeliveryDetails(val baseDeliveryDto: BaseDeliveryDto) : ScanEvent()
