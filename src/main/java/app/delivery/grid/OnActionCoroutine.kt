/*
 * Extension that applies a delivery update to the site grid state.
 */
package app.delivery.grid

import me.direct4.business.parcel.deliver.grid.SiteGridViewModel

suspend fun SiteGridViewModel.onActionCoroutine(action: SiteGridUpdate) {
    setState {
        // Casts without checking, so any other update type throws here; it also clears boxes from
        // any earlier delivery.
        copy(
            delivery = (action as SiteGridUpdate.DeliveryUpdate).delivery,
            boxes = emptyList()
        )
    }
}
