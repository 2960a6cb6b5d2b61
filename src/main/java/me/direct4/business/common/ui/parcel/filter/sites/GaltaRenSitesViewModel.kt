/*
 * Holds the site selection for the parcel filter and drives a debounced search for sites. Search
 * actions write the query into searchQueryFlow. The pipeline started in init is restarted by every
 * loading emission; it marks the result as loading and then calls searchSitesCoroutine with the
 * term. Select, deselect, select-all and dismiss are handed to shared coroutine helpers that work
 * on this view model's state.
 */
package me.direct4.business.common.ui.parcel.filter.sites

import app.analytics.CompositeTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import app.hilt.base2.ScreenReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import result.Result
import app.parcel.filter.GaltaRenAction
import app.parcel.filter.GaltaRenSitesViewState
import app.parcel.filter.SetLocationsLambda
import app.parcel.filter.ShowLoadingAction
import app.parcel.filter.SitesNavigation
import app.parcel.filter.onActionClearCoroutine
import app.parcel.filter.onActionDeselectCoroutine
import app.parcel.filter.onActionSelectCoroutine
import app.parcel.filter.onToggleSelectAllCoroutine
import app.parcel.filter.searchSitesCoroutine
import me.direct4.data.main.model.response.LocationDto

/**
 * The start state needs ARGS_SELECTED_SITES in the saved state, or the non-null assertion throws;
 * the server result starts as loading.
 */
@HiltViewModel
class GaltaRenSitesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userCompaniesRepository: UserCompaniesRepository,
    deliveriesRepository: DeliveriesRepository,
    val locationsRepository: LocationsRepository,
    override val tracking: CompositeTracker
) : ScreenReduxViewModel<GaltaRenSitesViewState, GaltaRenAction, SitesNavigation>(
    GaltaRenSitesViewState(
        savedStateHandle.get<FilterSelectionList<LocationDto>>("ARGS_SELECTED_SITES")!!,
        "",
        "",
        emptyList(),
        Result.ResourceLoading
    )
) {
    /**
     * As a StateFlow it holds only the latest query and skips a value equal to the current one, so
     * sending the same term twice starts no new search.
     */
    private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * replay = 1 keeps the last emission, so the false emitted from init reaches the collector
     * even if it is sent before collection starts.
     */
    val loading = MutableSharedFlow<Boolean>(replay = 1)

    init {
        // Every emission of loading restarts the debounced search on the current query
        viewModelScope.launch {
            loading
                .flatMapLatest {
                    // Each restart subscribes anew, so distinctUntilChanged starts fresh and the
                    // current term is searched again. Terms shorter than two characters become
                    // empty, so "a" is searched as "" once 500 ms pass without a new query.
                    searchQueryFlow
                        .map { if (it.length < 2) "" else it }
                        .debounce(500L)
                        .distinctUntilChanged()
                }
                .collectLatest { searchTerm ->
                    setState { copy(serverResult = Result.ResourceLoading) }
                    // The search runs inside collectLatest, so a newer term cancels a request
                    // already started.
                    searchSitesCoroutine(searchTerm, this@GaltaRenSitesViewModel)
                }
        }

        viewModelScope.launch {
            // The emitted value is not read by the pipeline; this first emission just starts it,
            // so the list loads for the empty query.
            loading.emit(false)
        }
    }

    override fun reduce(action: GaltaRenAction) {
        when (action) {
            GaltaRenAction.ApplyFilter,
            GaltaRenAction.Retry -> viewModelScope.launch { ShowLoadingAction(this@GaltaRenSitesViewModel).run() }
            is GaltaRenAction.Search -> {
                // The query is stored before the state update, so the debounced search always sees
                // the newest text.
                searchQueryFlow.value = action.searchTerm
                launchSetState(viewModelScope, SetLocationsLambda(action))
            }
            is GaltaRenAction.DeselectLocation -> onActionDeselectCoroutine(viewModelScope, this, action)
            is GaltaRenAction.SelectLocation -> onActionSelectCoroutine(viewModelScope, this, action)
            // Closing hands the selection back, or asks for at least one site.
            GaltaRenAction.Dismiss -> onActionClearCoroutine(viewModelScope, this)
            GaltaRenAction.SelectAllSites -> onToggleSelectAllCoroutine(viewModelScope, this)
            is GaltaRenAction.TrackingSearch -> onScreenChanged(action.screen)
        }
    }
}
