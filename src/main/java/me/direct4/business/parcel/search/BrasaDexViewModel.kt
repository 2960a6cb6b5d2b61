package me.direct4.business.parcel.search

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import app.hilt.base2.ScreenReduxViewModel
import base2.selectSubscribe
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.brasadex.LoadPageCoroutine
import app.brasadex.ParcelActionCoroutine
import app.brasadex.ParcelDetailsEvent
import app.brasadex.BrasaDexAction
import app.brasadex.BrasaDexActionEmitter
import app.brasadex.BrasaDexRefreshHandler
import app.brasadex.BrasaDexSetFlagCoroutine
import app.brasadex.BrasaDexSuccessHandler
import app.brasadex.BrasaDexViewState
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository

internal class BrasaDexViewModel(
    private val userCompaniesRepository: UserCompaniesRepository,
    private val deliveriesRepository: DeliveriesRepository,
    private val userRepository: UserRepository,
    private val tracking: CompositeTracker
) : ScreenReduxViewModel<BrasaDexViewState, BrasaDexAction>(
    initialState = BrasaDexViewState()
) {
    val needRefreshDeliveries = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * The empty start value never passes the length filter, so no search runs until the user types
     * two characters.
     */
    private val searchFlow = MutableStateFlow("")


    init {
        viewModelScope.launch {
            userCompaniesRepository.getSelectedCompanyFlow().collect {
                setState { copy(selectedCompany = it) }
                // Each refresh request restarts the debounced search on terms of at least two characters.
                @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
                needRefreshDeliveries.flatMapLatest {
                    // Only terms of two or more characters reach the debounce. Typing "pa" then
                    // "par" within 500 ms yields a single search for "par".
                    searchFlow.filter { it.length >= 2 }.debounce(500)
                }.collect {
                    setState { copy(search = it, loading = false) }
                    refreshDeliveries()
                }
            }
        }
        viewModelScope.launch { needRefreshDeliveries.emit(false) }

        // Any change to the delivery list closes open parcel details.
        selectSubscribe(BrasaDexViewState::deliveries) {
            viewModelScope.launch { events.emit(ParcelDetailsEvent.CloseParcelDetails) }
        }
    }

    private fun refreshDeliveries() {
        launchSetState(viewModelScope) { copy(loading = true) }
        // Company and term are read before launching, so the page load uses the values current at
        // this call.
        val selectedCompany = stateFlow.value.selectedCompany
        val search = stateFlow.value.search
        viewModelScope.launch {
            LoadPageCoroutine(search, this@BrasaDexViewModel, selectedCompany)
        }
    }

    override fun reduce(action: BrasaDexAction) {
        when (action) {
            is BrasaDexAction.Search -> {
                searchFlow.value = action.searchTerm
            }
            is BrasaDexAction.TrackingSearch -> {
                onScreenChanged(action.screen)
            }
            is BrasaDexAction.SelectParcel -> {
                viewModelScope.launch {
                    ParcelActionCoroutine(this@BrasaDexViewModel, action)
                }
            }
            BrasaDexAction.Refresh -> {
                viewModelScope.launch { BrasaDexActionEmitter(this@BrasaDexViewModel) }
            }
            BrasaDexAction.LoadNextPage -> {
                withState(viewModelScope, BrasaDexSuccessHandler(this))
            }
            BrasaDexAction.RetryLoadMore -> {
                withState(viewModelScope, BrasaDexRefreshHandler(this))
            }
            BrasaDexAction.Retry -> {
                viewModelScope.launch { BrasaDexSetFlagCoroutine(this@BrasaDexViewModel) }
            }
        }
    }

    override fun getTracking() = tracking
}
