/*
 * Drives a delivery search screen whose state holds the selected company, search query, page and
 * deliveries. Actions enter through reduce, which either feeds the search term into a debounced
 * pipeline or hands the view model itself to helper functions and handlers that load pages and act
 * on parcels. Company changes and refresh signals restart the pipeline, and each change to the
 * deliveries list emits an event to close parcel details.
 */
package me.direct4.business.parcel.search

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import app.hilt.base2.ScreenReduxViewModel
import app.hilt.base2.selectSubscribeTo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.brasadex.loadPage
import app.brasadex.performParcelAction
import app.brasadex.ResetStateLambda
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

class BrasaDexViewModel(
    private val userCompaniesRepository: UserCompaniesRepository,
    val deliveriesRepository: DeliveriesRepository,
    val userRepository: UserRepository,
    override val tracking: CompositeTracker
) : ScreenReduxViewModel<BrasaDexViewState, BrasaDexAction, ParcelDetailsEvent>(
    initialState = BrasaDexViewState()
) {
    /**
     * Replays its latest value so the seed emitted in init still reaches the pipeline, which only
     * subscribes after the first company arrives; the Boolean itself is never read here.
     */
    val needRefreshDeliveries = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Holds the raw search term; starting empty keeps the length filter from firing a search
     * before the user types, and equal consecutive terms are not re-emitted.
     */
    private val searchFlow = MutableStateFlow("")


    init {
        viewModelScope.launch {
            // collectLatest cancels the running search pipeline whenever a new company is emitted
            // and builds a fresh one for it.
            userCompaniesRepository.getSelectedCompanyFlow().collectLatest {
                setState { copy(selectedCompany = it) }
                // Each refresh request restarts the debounced search on terms of at least two characters.
                @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
                needRefreshDeliveries.flatMapLatest {
                    // For example, typing "a", "ab" and "abc" within 500 ms drops "a" and yields
                    // only "abc" once typing pauses.
                    searchFlow.filter { it.length >= 2 }.debounce(500)
                }.collect {
                    // A new query restarts paging from the first page before the reload.
                    setState { copy(searchQuery = it, page = 0) }
                    refreshDeliveries()
                }
            }
        }
        // Seed signal that starts the search pipeline when the view model is created.
        viewModelScope.launch { needRefreshDeliveries.emit(false) }

        // Any change to the deliveries list asks the UI to close open parcel details.
        viewModelScope.launch { selectSubscribeTo(BrasaDexViewState::deliveries) {
            viewModelScope.launch { events.emit(ParcelDetailsEvent.CloseParcelDetails) }
        } }
    }

    fun refreshDeliveries() {
        launchSetState(viewModelScope, ResetStateLambda)
        // Company and query are read from the state at call time and passed to loadPage.
        val selectedCompany = stateFlow.value.selectedCompany
        val search = stateFlow.value.searchQuery
        viewModelScope.launch {
            loadPage(search, this@BrasaDexViewModel, selectedCompany)
        }
    }

    override fun reduce(action: BrasaDexAction) {
        when (action) {
            is BrasaDexAction.Search -> {
                // Only updates the term; the pipeline in init decides whether and when to search.
                searchFlow.value = action.searchTerm
            }
            is BrasaDexAction.TrackingSearch -> {
                onScreenChanged(action.screen)
            }
            is BrasaDexAction.SelectParcel -> {
                viewModelScope.launch {
                    performParcelAction(this@BrasaDexViewModel, action)
                }
            }
            BrasaDexAction.Refresh -> {
                viewModelScope.launch { BrasaDexActionEmitter.emitClearDetails(this@BrasaDexViewModel) }
            }
            BrasaDexAction.LoadNextPage -> {
                withState(viewModelScope, BrasaDexSuccessHandler(this))
            }
            BrasaDexAction.RetryLoadMore -> {
                withState(viewModelScope, BrasaDexRefreshHandler(this))
            }
            BrasaDexAction.Retry -> {
                viewModelScope.launch { BrasaDexSetFlagCoroutine.run(this@BrasaDexViewModel) }
            }
        }
    }
}
