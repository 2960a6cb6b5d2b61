/*
 * Retries the layout load through the refresh path, using the boxes in the state at the moment of
 * the call.
 */
package app.delivery.grid

import me.direct4.business.parcel.deliver.grid.SiteGridViewModel

/**
 * Loads the multibox layout again for the boxes already held, as after a failed load.
 */
suspend fun SiteGridViewModel.FetchMultiSpaceConfigCoroutine() {
    onActionRefreshCoroutine(SiteGridUpdate.BoxesUpdate(stateFlow.value.boxes))
}
