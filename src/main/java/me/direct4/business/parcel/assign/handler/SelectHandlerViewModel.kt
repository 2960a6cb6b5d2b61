/*
 * Holds the state for a screen that picks a handler, starting with the handler id read from the
 * saved state. Search text goes into a state flow, and each emission of the trigger flow rebuilds
 * a debounced query pipeline whose results feed searchCompanyMembers. The reduce method turns
 * screen actions into query updates, trigger sends, state changes and follow-up actions.
 */
package me.direct4.business.parcel.assign.handler

import app.analytics.CompositeTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.ScreenReduxViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import result.Result
import selecthandler.ClearSelectionUpdater
import selecthandler.SelectHandlerNavigationEvent
import selecthandler.observeOnAction
import selecthandler.searchCompanyMembers
import selecthandler.sendSearchTrigger
import selecthandler.SelectHandlerAction
import selecthandler.SelectHandlerViewState

class SelectHandlerViewModel(
    savedStateHandle: SavedStateHandle,
    val userCompaniesRepository: UserCompaniesRepository,
    val deliveriesRepository: DeliveriesRepository,
    override val tracking: CompositeTracker,
) : ScreenReduxViewModel<SelectHandlerViewState, SelectHandlerAction, SelectHandlerNavigationEvent>(
    SelectHandlerViewState(
        savedStateHandle.get<Int>("ARGS_SELECTED_HANDLER_ID"),
        null,
        "",
        "",
        emptyList(),
        Result.ResourceLoading,
    )
) {

    private val searchQuery = MutableStateFlow("")
    /**
     * With replay = 1 the last trigger is kept, so a collector that subscribes after an emission
     * still receives it.
     */
    val searchTrigger = MutableSharedFlow<Boolean>(replay = 1)

    init {

        //Collect search query send to server and await server response
        viewModelScope.launch {
            searchTrigger
                .flatMapLatest {
                    // Because this chain is rebuilt on each trigger, distinctUntilChanged starts
                    // over, so the current query runs again even if it has not changed.
                    searchQuery
                        .map { if (it.count() < 2) "" else it } //We will stop search with less than 2 chars
                        .debounce(500) //Wait for typing to pause before searching
                        .distinctUntilChanged()
                }
                .collectLatest { query ->
                    setStateSuspend { copy(serverResult = Result.ResourceLoading) }
                    // Runs inside collectLatest, so when it moves on to a newer query
                    // a search that is still running is cancelled.
                    searchCompanyMembers(this@SelectHandlerViewModel, query)
                }
        }

        //Starts collections
        viewModelScope.launch {
            // Emitting once here starts the pipeline; thanks to replay it works even if the
            // collector above subscribes later.
            searchTrigger.emit(false)
        }
    }

    /**
     * Search only writes the query; the debounce in the pipeline decides when a request actually
     * runs.
     */
    override fun reduce(action: SelectHandlerAction) {
        when (action) {
            // Reset and Refresh take the same path.
            SelectHandlerAction.Reset,
            SelectHandlerAction.Refresh -> viewModelScope.launch { sendSearchTrigger(this@SelectHandlerViewModel) }
            is SelectHandlerAction.Search -> searchQuery.value = action.searchTerm
            is SelectHandlerAction.SelectMember -> {
                // Tracking, the selection update and Back are submitted in this order.
                submitAction(SelectHandlerAction.TrackingSearch(action.screen))
                setState(viewModelScope, ClearSelectionUpdater(action))
                submitAction(SelectHandlerAction.Back)
            }
            is SelectHandlerAction.Back -> viewModelScope.launch { observeOnAction(this, this@SelectHandlerViewModel) }
            is SelectHandlerAction.TrackingSearch -> onScreenChanged(action.screen)
        }
    }
}
