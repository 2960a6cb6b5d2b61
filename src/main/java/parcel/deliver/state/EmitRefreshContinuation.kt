/*
 * Emits DismissAction on the view model's eventChannel, suspending until emit returns.
 */
package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.emitRefreshContinuation() {
    eventChannel.emit(DismissAction)
}
