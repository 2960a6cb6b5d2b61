/*
 * Holds the dashboard site list for the selected company and reloads it whenever the company, the
 * refresh signal or the filter state changes. At construction it restores the saved sort order,
 * using A-Z when location access is missing, and submits it as an action. It then collects the
 * selected company flow. For each company it cancels the running load, clears the locations and
 * reloads from page 0 on every combined refresh or filter emission. reloadSelectedLocation sets a
 * loading state and keeps the started page load in loadJob so a company change can cancel it.
 * reduce passes each action to helper lambdas and coroutines that take this view model.
 */
package me.direct4.business.dashboard.sites

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.backoff.BackoffSettings
import app.client.ContextClient
import app.dashboard.sites.ApplySitesFilterCoroutine
import app.dashboard.sites.ApplyStatusSitesFilterCoroutine
import app.dashboard.sites.DashboardSitesAction
import app.dashboard.sites.DashboardSitesEvent
import app.dashboard.sites.EmitSortStateCoroutine
import app.dashboard.sites.FilterStateEmitCoroutine
import app.dashboard.sites.ObserveStateCoroutine
import app.dashboard.sites.OnErrorStateLambda
import app.dashboard.sites.RefreshOnStateLambda
import app.dashboard.sites.DashboardSitesViewState
import app.dashboard.sites.ResetLoadingState
import app.dashboard.sites.ResetPageLambda
import app.dashboard.sites.StateUpdateLambda
import app.dashboard.sites.UpdateSelectedCompanyLambda
import app.dashboard.sites.dismissFilterCoroutine
import app.dashboard.sites.loadPageCoroutine
import app.dashboard.sites.setFlagCoroutine
import app.data.local.LocalSettings
import app.data.local.getSiteSortOrder
import app.hilt.base2.BaseReduxViewModel
import app.model.Visibility
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.LocationHelper
import me.direct4.business.common.ui.site.filter.SiteFilterState
import ui.sort.SortOrder

/**
 * View model for Dashboard Location
 *
 */
@HiltViewModel
class DashboardSitesViewModel @Inject constructor(
    private val userCompaniesRepository: UserCompaniesRepository,
    val locationsRepository: LocationsRepository,
    val localSettings: LocalSettings,
    locationHelper: LocationHelper,
    @ApplicationContext appContext: Context
) : BaseReduxViewModel<DashboardSitesViewState, DashboardSitesAction, DashboardSitesEvent>(DashboardSitesViewState()) {

    /**
     * Emitting to it reloads the sites of the selected company
     */
    val refreshSignal = MutableSharedFlow<Boolean>(replay = 1)

    val contextClient = ContextClient.from(appContext)

    /**
     * Overwritten by each reloadSelectedLocation call; cancelled by the company collector before
     * the next company is shown.
     */
    private var loadJob: Job? = null

    fun reloadSelectedLocation() {
        launchSetState(viewModelScope, ResetLoadingState)

        // With no selected company, no load starts and loadJob becomes null.
        loadJob = stateFlow.value.selectedCompany?.let {
            viewModelScope.launch { loadPageCoroutine(it) }
        }
    }

    init {
        BackoffSettings().apply {
            initialDelay = 100
            factor = 2.0F
            maxDelay = 5000L
        }

        // Nearest sort orders need the location permission; any saved order falls back to A-Z when location is disabled
        val sortOrder = runBlocking { localSettings.getSiteSortOrder() }
            .takeIf { sortOrder ->
                (when (sortOrder) {
                    // runBlocking holds the constructing thread until the saved order is read. For
                    // example, a saved NEAREST without location permission fails the check, takeIf
                    // yields null, and A_TO_Z is used.
                    SortOrder.NEAREST, SortOrder.FARTHEST ->
                        locationHelper.hasLocationPermissions()
                    else -> true
                }) && LocationHelper.isLocationEnabled(appContext)
            } ?: SortOrder.A_TO_Z

        // The chosen order goes through reduce as a ChangedSortBy action instead of being written
        // to the state directly.
        submitAction(DashboardSitesAction.ChangedSortBy(sortOrder))
        viewModelScope.launch {
            // collectLatest cancels the block of the previous company, including its inner combine
            // collection, when a new company arrives.
            userCompaniesRepository.getSelectedCompanyFlow()
                .collectLatest { company ->
                    loadJob?.cancel()
                    // Cancelling the old load before clearing the list keeps a late page of the
                    // previous company from landing in the new one.
                    setStateSuspend { copy(selectedCompany = company, locations = emptyList()) }

                    // combine waits until both flows have emitted once. refreshSignal replays its
                    // last value, so the first filter state alone is enough to start a load. The
                    // emitted Boolean is ignored downstream.
                    combine(
                        refreshSignal, selectSubscribe(DashboardSitesViewState::filterState)
                    ) { cause, _ ->
                        cause
                    }.collectLatest {
                        // Any refresh or filter change restarts paging from the first page.
                        setStateSuspend { copy(page = 0) }
                        reloadSelectedLocation()
                    }
                }
        }
        // This first emission is replayed to every new combine subscription, so each selected
        // company loads at least once.
        viewModelScope.launch { refreshSignal.emit(false) }
    }

    override fun reduce(action: DashboardSitesAction) {
        when (action) {
            is DashboardSitesAction.ClearFilterOption -> launchSetState(viewModelScope, StateUpdateLambda(action))
            // ApplySort and PrimaryAction share one handler.
            DashboardSitesAction.ApplySort, DashboardSitesAction.PrimaryAction -> viewModelScope.launch { setFlagCoroutine() }
            DashboardSitesAction.LoadMore -> withState(viewModelScope, OnErrorStateLambda(this))
            DashboardSitesAction.RetryPage -> viewModelScope.launch { EmitSortStateCoroutine(this@DashboardSitesViewModel)() }
            DashboardSitesAction.ClearSortBy -> viewModelScope.launch { dismissFilterCoroutine() }
            DashboardSitesAction.RefreshSites -> viewModelScope.launch { ApplyStatusSitesFilterCoroutine(this@DashboardSitesViewModel)() }
            is DashboardSitesAction.ReloadSites -> viewModelScope.launch { ObserveStateCoroutine(this@DashboardSitesViewModel)(this) }
            is DashboardSitesAction.FilterStateChanged -> launchSetState(viewModelScope, ResetPageLambda(action))
            is DashboardSitesAction.ChangedSortBy -> launchSetState(viewModelScope, UpdateSelectedCompanyLambda(this, action))
            is DashboardSitesAction.SelectedSite -> viewModelScope.launch { FilterStateEmitCoroutine(this@DashboardSitesViewModel, action)() }
            DashboardSitesAction.TryAgain -> withState(viewModelScope, RefreshOnStateLambda(this))
            is DashboardSitesAction.SelectFilterOption -> viewModelScope.launch { ApplySitesFilterCoroutine(this@DashboardSitesViewModel, action)() }
        }
    }

    companion object {
        /**
         * Shows disabled sites, all visibility types and no search text.
         */
        val defaultFilterState = SiteFilterState(
            showDisabled = true,
            type = setOf(Visibility.ALL),
            searchText = ""
        )
    }
}
