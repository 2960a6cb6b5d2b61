package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.showFilter() {
    // Only emits the loading-dialog event; the view state is not changed.
    eventFlow.emit(UpForGrabsEvent.ShowLoadingDialog)
}
