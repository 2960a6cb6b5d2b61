/*
 * Effect carrying the time the date picker opens with, the effective reservation time.
 */
package syverel

import java.time.OffsetDateTime

data class ShowDatePicker(
    val newReservationTime: OffsetDateTime
) : SyveRelEffect()
