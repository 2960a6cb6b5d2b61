/*
 * Sends the singleton DismissDatePicker effect through the view model's event channel.
 */
package syverel

import me.direct4.business.parcel.reservationtime.SyveRelViewModel

suspend fun SyveRelViewModel.onActionShowDismissCoroutine() {
    eventChannel.send(DismissDatePicker)
}
