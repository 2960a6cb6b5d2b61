package me.direct4.business.parcel.deliver.grid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.hilt.base2.BaseReduxViewModel
import app.repository.LocationsRepository
import app.delivery.grid.FetchMultiSpaceConfigCoroutine
import app.delivery.grid.OnActionCoroutine
import app.delivery.grid.OnActionRefreshCoroutine
import app.delivery.grid.SiteGridUpdate
import app.delivery.grid.SiteGridViewState

/**
 * Starts from SiteGridViewState(0); every update is handled in its own coroutine rather than by
 * changing state synchronously.
 */
class SiteGridViewModel constructor(
    val locationsRepository: LocationsRepository
) : BaseReduxViewModel<SiteGridViewState, SiteGridUpdate>(SiteGridViewState(0)) {
    /**
     * Each update launches a separate viewModelScope coroutine, so updates can overlap and are
     * cancelled when the ViewModel is cleared.
     */
    override fun reduce(action: SiteGridUpdate) {
        when (action) {
            is SiteGridUpdate.DeliveryUpdate -> viewModelScope.launch { OnActionCoroutine(action) }
            is SiteGridUpdate.BoxesUpdate -> viewModelScope.launch {
                OnActionRefreshCoroutine(action)
            }
            SiteGridUpdate.EmptyUpdate -> viewModelScope.launch { FetchMultiSpaceConfigCoroutine() }
        }
    }
}
