package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.showFilter() {
    // Only emits the back event; the view state is not changed.
    events.emit(UpForGrabsAction2.Back)
}
