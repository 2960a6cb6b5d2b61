/*
 * Emits NavigateBack carrying the selection from the given state snapshot, not from the model's
 * current state.
 */
package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

suspend fun emitSelectionEventCoroutine(
    model: GaltaRenSitesViewModel,
    state: GaltaRenSitesViewState
) = model.events.emit(NavigateBack(state.selectedItems))
