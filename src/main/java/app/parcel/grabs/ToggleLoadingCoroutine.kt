/*
 * Emits true on refreshSignal and leaves the view state unchanged.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.toggleLoading() =
    refreshSignal.emit(true)
