/*
 * View model behind the parcel location search screen. Typed text goes through the reduce method
 * into searchQuery. A collector started in init filters and debounces that text, stores it in
 * state and calls searchLocations, which reports progress and the repository result as state
 * actions. Another coroutine started in init loads the first list of locations. The constructor
 * needs a selected company and the recipient argument, and it throws if either is missing.
 */
package me.direct4.business.parcel.create.location

import app.analytics.CompositeTracker
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.ScreenReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import location.LocationHelper
import com.patloew.colocation.CoLocation as PlacesProvider
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import app.location.state.ApplySearchResult
import app.location.state.ClearSearchResults
import app.location.state.DispatchLocationAction
import app.location.state.GetLocationsCoroutine
import app.location.state.LocationUiState
import app.location.state.StartSearchRefreshing
import app.location.state.syncSearchQueryFromState
import app.hilt.base2.Tagged
import app.location.state.LocationSearchAction
import app.location.state.LocationsViewState

@HiltViewModel
class LocationsViewModel @Inject constructor(
    val locationsRepository: LocationsRepository,
    savedStateHandle: SavedStateHandle,
    val store2: LocationHelper,
    override val tracking: CompositeTracker,
    userCompaniesRepository: UserCompaniesRepository,
    @ApplicationContext val context: Context
) : ScreenReduxViewModel<LocationsViewState, LocationSearchAction, LocationUiState>(
    initialState = LocationsViewState(
        userCompaniesRepository.getSelectedCompanyFlow().value!!,
        true,
        "",
        "",
        emptyList(),
        null,
        null,
        emptyList(),
        null,
        null,
        null,
        null
    )
) {
    /**
     * This is sent to the site search as queryArea. The get call throws if the screen was opened
     * without this argument.
     */
    val recipientMsisdn: String = savedStateHandle.get<String>("ARGS_RECIPIENT_MSISDN")!!

    val placesClient = PlacesProvider.from(context)

    /**
     * Only the Search action writes to this flow. Results therefore always pass through the filter
     * and debounce in init and are never fetched straight from reduce.
     */
    val searchQuery = MutableStateFlow("")

    init {
        // Search only once the query has at least two characters and typing has paused
        viewModelScope.launch {
            searchQuery.filter { it.length >= 2 }
                .debounce(500)
                .collectLatest {
                    // The query is written to state before the search starts, so state shows the
                    // term even if the search is cancelled.
                    setState { copy(searchQuery = it) }
                    searchLocations(it)
                }
        }

        viewModelScope.launch {
            // Runs once when the view model is created and is separate from the search flow.
            GetLocationsCoroutine(this@LocationsViewModel).run(this)
        }
    }

    private suspend fun searchLocations(searchTerm: String) {
        // Queries shorter than two characters never get here. The clearing branch is reached only
        // for input such as two spaces, which passes the length filter but is blank.
        if (searchTerm.isNotBlank()) {
            setState(StartSearchRefreshing)
            // The search is limited to the company stored in the current state.
            val result = locationsRepository.searchSitesByName(
                companyId = stateFlow.value.company.id,
                queryArea = recipientMsisdn,
                name = searchTerm
            )
            setState(ApplySearchResult(result))
        } else {
            setState(ClearSearchResults)
        }
    }

    override fun reduce(action: LocationSearchAction) {
        when (action) {
            is LocationSearchAction.Search -> searchQuery.value = action.searchTerm
            is LocationSearchAction.SelectLocation -> viewModelScope.launch { DispatchLocationAction(this@LocationsViewModel, action).run() }
            is LocationSearchAction.TrackingSearch -> onScreenChanged(action.screen)
            // Dismiss is handled like ClearSearch; which reload runs depends on whether a search is active.
            LocationSearchAction.ClearSearch, LocationSearchAction.Dismiss -> {
                val state = stateFlow.value
                // When Tagged.TagValidator accepts the current state, the query is synced again
                // from state. Otherwise the full location list is reloaded.
                if (Tagged.TagValidator.isValid(state)) viewModelScope.launch { syncSearchQueryFromState() }
                else viewModelScope.launch { GetLocationsCoroutine(this@LocationsViewModel).run(this) }
            }
        }
    }
}
