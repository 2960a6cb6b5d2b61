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
import sitefilter.ParcelFilterSitesState

@HiltViewModel
class GaltaRenSitesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userCompaniesRepository: UserCompaniesRepository,
    deliveriesRepository: DeliveriesRepository,
    private val locationsRepository: LocationsRepository,
    override val tracking: CompositeTracker
) : ScreenReduxViewModel<ParcelFilterSitesState, GaltaRenAction>(
    ParcelFilterSitesState(
        savedStateHandle.get<FilterSelectionList>("ARGS_SELECTED_SITES")!!,
        "",
        "",
        emptyList(),
        Result.ResourceLoading
    )
) {
    private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * The Boolean is ignored; each emission only restarts the search. replay = 1 keeps the first
     * emission from being lost if it comes before the collector subscribes.
     */
    private val events = MutableSharedFlow<Boolean>(replay = 1)

    init {
        // Every emission of events restarts the debounced search on the current query
        viewModelScope.launch {
            events
                .flatMapLatest {
                    // Queries under two characters become "", so "a" loads the same as an empty
                    // query and "ab" is searched. distinctUntilChanged sits inside, so a restart
                    // re-runs even an unchanged term.
                    searchQueryFlow
                        .map { if (it.length < 2) "" else it }
                        .debounce(500L)
                        .distinctUntilChanged()
                }
                .collectLatest { searchTerm ->
                    setState { copy(serverResult = Result.ResourceLoading) }
                    // searchSites launches its own coroutine, so a newer term does not cancel a
                    // request already started.
                    searchSites(searchTerm)
                }
        }

        viewModelScope.launch {
            // Starts the first load with an empty query.
            events.emit(false)
        }
    }

    override fun reduce(action: GaltaRenAction) {
        when (action) {
            // Both only restart the search on the current query; the selection is left alone.
            GaltaRenAction.ClearAll,
            GaltaRenAction.Retry -> viewModelScope.launch { events.emit(true) }
            is GaltaRenAction.Search -> {
                // The raw term goes into state as typed; only the flow drops terms that are too
                // short.
                searchQueryFlow.value = action.searchTerm
                state(viewModelScope) {
                    it.copy(searchTerm = action.searchTerm)
                }
            }
            is GaltaRenAction.DeselectLocation -> {
                viewModelScope.launch {
                    setState { copy(selectedItems = selectedItems.deselect(action.site)) }
                }
            }
            is GaltaRenAction.SelectLocation -> {
                viewModelScope.launch {
                    setState { copy(selectedItems = selectedItems.select(action.site)) }
                }
            }
            is GaltaRenAction.Dismiss -> viewModelScope.launch {
                setState { copy(selectedItems = selectedItems.clear()) }
            }
            GaltaRenAction.Refresh -> viewModelScope.launch {
                setState { copy(selectedItems = selectedItems.toggleAll()) }
            }
            is GaltaRenAction.TrackingSearch -> onScreenChanged(action.screen)
        }
    }

    private fun searchSites(searchTerm: String) {
        viewModelScope.launch {
            val result = locationsRepository.searchSites(
                userCompaniesRepository.getUsers(),
                searchTerm
            )

            setState {
                copy(serverResult = result)
            }
        }
    }
}
