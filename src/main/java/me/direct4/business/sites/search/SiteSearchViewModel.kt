/*
 * Runs a paged site search for the currently selected company, driven by the search text and by
 * signals on isLoading. The first coroutine in init follows the selected company and, for each
 * one, rebuilds a pipeline that combines isLoading with a cleaned, debounced query. Every pipeline
 * value stores the query in state and calls runSearch, which starts loadPage. Actions handled in
 * reduce feed this loop, either by setting searchQuery or by launching helpers that receive this
 * view model.
 */
package me.direct4.business.sites.search

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.hilt.base2.ScreenReduxViewModel
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import sitesearch.SiteSearchAction
import sitesearch.SiteSearchViewState
import sitesearch.ReloadOnSuccessState
import sitesearch.ReloadState
import sitesearch.ResetStateUpdater
import sitesearch.SiteSearchEffect
import sitesearch.emitCompanySelectedCoroutine
import sitesearch.loadPage
import sitesearch.showLoadingCoroutine

class SiteSearchViewModel(
    private val userCompaniesRepository: UserCompaniesRepository,
    val locationsRepository: LocationsRepository,
    override val tracking: CompositeTracker
) : ScreenReduxViewModel<SiteSearchViewState, SiteSearchAction, SiteSearchEffect>(SiteSearchViewState()) {
    /**
     * replay = 1 keeps the latest value, so the combine rebuilt for each new company starts with
     * it at once.
     */
    val isLoading = MutableSharedFlow<Boolean>(replay = 1)
    val searchQuery = MutableStateFlow("")
    /**
     * Holds the one in-flight page load, so that a newer search can cancel it.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous company's query pipeline when the company
            // changes.
            userCompaniesRepository.selectedCompanyFlow().collectLatest { company ->
                setState { copy(selectedCompany = company) }

                // Emits the current query again each time isLoading emits
                combine(
                    isLoading,
                    searchQuery
                        // Those with less than 2 characters are treated as empty
                        .map { if (it.length < 2) "" else it }
                        .debounce(500)
                        .distinctUntilChanged()
                ) { _, query -> query }
                    .collectLatest { query ->
                        setState { copy(searchQuery = query) }
                        // runSearch reads the query back from state rather than taking it as an
                        // argument, so the setState above comes first.
                        runSearch()
                    }
            }
        }
        viewModelScope.launch {
            // combine emits nothing until every source has emitted, so this initial false lets the
            // first search run.
            isLoading.emit(false)
        }
    }

    override fun reduce(action: SiteSearchAction) {
        when (action) {
            SiteSearchAction.ReloadSites,
            SiteSearchAction.ResetSearch -> {
                viewModelScope.launch { showLoadingCoroutine(this@SiteSearchViewModel) }
            }
            is SiteSearchAction.SelectSite -> {
                viewModelScope.launch { emitCompanySelectedCoroutine(this@SiteSearchViewModel, action) }
            }
            is SiteSearchAction.TrackingSearch -> onScreenChanged(action.screen)
            is SiteSearchAction.Search -> {
                // Only updates the flow; the search runs after the 500 ms debounce in init.
                searchQuery.value = action.searchTerm
            }
            SiteSearchAction.LoadMore -> viewModelScope.withState(
                ReloadOnSuccessState(this)
            )
            SiteSearchAction.TryAgain -> viewModelScope.withState(
                ReloadState(this)
            )
        }
    }

    internal fun runSearch() {
        viewModelScope.launchSetState(ResetStateUpdater)

        val company = stateFlow.value.selectedCompany
        val query = stateFlow.value.searchQuery
        // The cancel comes before the null check, so with no company the old load is still stopped
        // and no new one starts.
        searchJob?.cancel()
        if (company != null) {
            searchJob = viewModelScope.launch { loadPage(query, this@SiteSearchViewModel, company) }
        }
    }
}
