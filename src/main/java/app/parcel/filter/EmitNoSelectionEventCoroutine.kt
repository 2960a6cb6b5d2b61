/*
 * Emits a ClearSelection event on the model's event stream.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

suspend fun emitNoSelectionEventCoroutine(model: GaltaRenSitesViewModel) =
    model.events.emit(ClearSelection)
