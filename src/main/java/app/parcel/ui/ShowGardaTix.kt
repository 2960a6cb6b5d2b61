/*
 * Effect carrying a list of delivery log activity entries to display.
 */
package app.parcel.ui

import me.direct4.data.main.model.response.DeliveryLogActivityDto

data class ShowGardaTix(val logActivity: List<DeliveryLogActivityDto>) : ParcelDetailsEffect()
