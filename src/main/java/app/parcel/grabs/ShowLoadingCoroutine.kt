/*
 * Applies ShowLoadingReducer only when the current state's canActOnSelection is true.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.showLoading() {
    if (stateFlow.value.canActOnSelection)
        setStateSuspend(ShowLoadingReducer)
}
