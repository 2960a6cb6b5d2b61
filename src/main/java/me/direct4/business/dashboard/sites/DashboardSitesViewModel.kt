package me.direct4.business.dashboard.sites

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.backoff.BackoffSettings
import app.client.ContextClient
import app.dashboard.sites.DashboardSitesAction
import app.dashboard.sites.DashboardSitesViewState
import app.dashboard.sites.ResetLoadingState
import app.dashboard.sites.ResetPageLambda
import app.dashboard.sites.StateUpdateLambda
import app.dashboard.sites.UpdateSelectedCompanyLambda
import app.data.local.LocalSettings
import app.hilt.base2.BaseReduxViewModel
import app.model.Visibility
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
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
    private val locationsRepository: LocationsRepository,
    private val localSettings: LocalSettings,
    locationHelper: LocationHelper,
    @ApplicationContext appContext: Context
) : BaseReduxViewModel<DashboardSitesViewState, DashboardSitesAction>(DashboardSitesViewState()) {

    /**
     * Emitting to it reloads the sites of the selected company
     */
    private val refreshSignal = MutableSharedFlow<Boolean>(replay = 1)

    private val contextClient = ContextClient.from(appContext)

    /**
     * The loading state is set first. With no selected company, no page load starts.
     */
    private fun reloadSelectedLocation() {
        launchSetState(viewModelScope, ResetLoadingState)

        stateFlow.value.selectedCompany?.let {
            viewModelScope.launch { loadPage(it) }
        }
    }

    init {
        BackoffSettings().apply {
            initialDelay = 100
            factor = 2.0F
            maxDelay = 5000L
        }

        // Nearest sort orders need the location permission; any saved order falls back to A-Z when location is disabled
        val sortOrder = runBlocking { localSettings.getSitesSortOrder() }
            .takeIf { sortOrder ->
                (when (sortOrder) {
                    SortOrder.NEAREST_BY_MAP, SortOrder.NEAREST_BY_LIST ->
                        locationHelper.hasLocationPermissions()
                    else -> true
                }) && LocationHelper.isLocationEnabled(appContext)
            } ?: SortOrder.A_TO_Z

        // The restored order goes through the same action path as a sort change made by the user.
        submitAction(DashboardSitesAction.ChangedSortBy(sortOrder))
        // collectLatest cancels the previous company's inner collection when the selection
        // changes, so reloads for an old company stop. Sites are cleared before the new company
        // reloads.
        viewModelScope.launch {
            userCompaniesRepository.getSelectedCompanyFlow()
                .collectLatest { company ->
                    setStateSuspend { copy(selectedCompany = company, sites = emptyList()) }

                    // combine waits until both the refresh signal and the filter state have a
                    // value, then fires on any change of either. The filter value itself is
                    // ignored here.
                    combine(
                        refreshSignal, selectSubscribe(DashboardSitesViewState::filterState)
                    ) { cause, _ ->
                        cause
                    }.collectLatest {
                        // Every reload starts again from the first page.
                        setStateSuspend { copy(shownPageIndex = 0) }
                        reloadSelectedLocation()
                    }
                }
        }
        // refreshSignal replays its last value, so each new inner combine receives it and triggers
        // the first load for that company.
        viewModelScope.launch { refreshSignal.emit(false) }
    }

    override fun reduce(action: DashboardSitesAction) {
        when (action) {
            is DashboardSitesAction.ClearFilterOption -> launchSetState(viewModelScope, StateUpdateLambda(action))
            DashboardSitesAction.ApplySort, DashboardSitesAction.PrimaryAction -> viewModelScope.launch { setFlag() }
            DashboardSitesAction.LoadMore -> withState(viewModelScope, this::isUsingUndoAction)
            DashboardSitesAction.RetryPage -> viewModelScope.launch { emitSortState() }
            DashboardSitesAction.ClearSortBy -> viewModelScope.launch { dismissFilter() }
            DashboardSitesAction.RefreshSites -> viewModelScope.launch { applyStatusSitesFilter() }
            is DashboardSitesAction.ReloadSites -> viewModelScope.launch { observeState() }
            is DashboardSitesAction.FilterStateChanged -> launchSetState(viewModelScope, ResetPageLambda(action))
            is DashboardSitesAction.ChangedSortBy -> launchSetState(viewModelScope, UpdateSelectedCompanyLambda(this, action))
            is DashboardSitesAction.SelectedSite -> viewModelScope.launch { selectedSite(action) }
            DashboardSitesAction.TryAgain -> withState(viewModelScope, this::isMapSticky)
            is DashboardSitesAction.SelectFilterOption -> viewModelScope.launch { applySitesFilter(action) }
        }
    }

    /**
     * Shows all sites, with every visibility and no search term.
     */
    companion object {
        val defaultFilterState = SiteFilterState(
            showAllSites = true,
            visibilitiesFilterOptions = setOf(Visibility.ALL),
            filterTerm = ""
        )
    }
}
