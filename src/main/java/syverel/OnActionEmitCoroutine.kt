/*
 * Sends a ShowDatePicker effect holding the current effective reservation time through
 * eventChannel.
 */
package syverel

import me.direct4.business.parcel.reservationtime.SyveRelViewModel

suspend fun SyveRelViewModel.onActionEmitCoroutine() {
    eventChannel.send(ShowDatePicker(stateFlow.value.effectiveReservationTime))
}
