/*
 * Asks the UI to open the filter sheet showing the current filter state.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun onAction(viewModel: UpForGrabsViewModel, viewState: UpForGrabsViewState) {
    viewModel.eventChannel.send(UpForGrabsAction2.ShowFilterBottomSheet(viewState.filterState, null))
}
