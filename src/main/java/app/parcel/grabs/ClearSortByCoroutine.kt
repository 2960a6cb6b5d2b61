/*
 * Clears the selection and multi-select mode through ClearSortByReducer.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel

internal suspend fun UpForGrabsViewModel.clearSortBy() =
    setStateSuspend(ClearSortByReducer)
