/*
 * Maps each grid update to a suspend handler launched in viewModelScope: delivery and box updates
 * are passed to their own handlers, and an empty update starts FetchMultiSpaceConfigCoroutine with
 * no argument.
 */
package me.direct4.business.parcel.deliver.grid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.hilt.base2.BaseReduxViewModel
import app.repository.LocationsRepository
import app.delivery.grid.FetchMultiSpaceConfigCoroutine
import app.delivery.grid.onActionCoroutine
import app.delivery.grid.onActionRefreshCoroutine
import app.delivery.grid.SiteGridUpdate
import app.delivery.grid.SiteGridViewState
import app.delivery.grid.ViewEvent

/**
 * Starts from an empty SiteGridViewState; every update is handled in its own coroutine rather than by
 * changing state synchronously.
 */
class SiteGridViewModel constructor(
    val locationsRepository: LocationsRepository
) : BaseReduxViewModel<SiteGridViewState, SiteGridUpdate, ViewEvent>(SiteGridViewState()) {
    /**
     * Returns as soon as the coroutine is launched, so handlers may still be running when later
     * updates arrive; viewModelScope cancels them when the view model is cleared.
     */
    override fun reduce(action: SiteGridUpdate) {
        when (action) {
            is SiteGridUpdate.DeliveryUpdate -> viewModelScope.launch { onActionCoroutine(action) }
            is SiteGridUpdate.BoxesUpdate -> viewModelScope.launch {
                onActionRefreshCoroutine(action)
            }
            SiteGridUpdate.EmptyUpdate -> viewModelScope.launch { FetchMultiSpaceConfigCoroutine() }
        }
    }
}
