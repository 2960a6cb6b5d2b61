/*
 * Runs a member-picker screen for a filter, starting from the selection passed in saved state.
 * Search text set in reduce goes into a state flow. The init pipeline is restarted by each
 * reloadTrigger emission; it shortens, debounces and deduplicates the text, marks the result
 * loading and runs the member search. Other actions launch extension coroutines in viewModelScope.
 */
package me.direct4.business.common.ui.parcel.filter.members

import app.analytics.CompositeTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto
import app.parcel.members.MembersAction
import app.parcel.members.MembersViewEvent
import app.parcel.members.GaltaRenMembersViewState
import app.parcel.members.StateReducer
import app.parcel.members.initialLoad
import app.parcel.members.onActionAddMemberCoroutine
import app.parcel.members.onActionEmitCoroutine
import app.parcel.members.onActionSelectMemberCoroutine
import app.parcel.members.onToggleSelectAllCoroutine
import app.parcel.members.searchMembersCoroutine
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import result.Result
import app.hilt.base2.ScreenReduxViewModel

class GaltaRenMembersViewModel(
    savedStateHandle: SavedStateHandle,
    val userCompaniesRepository: UserCompaniesRepository,
    val deliveriesRepository: DeliveriesRepository,
    override val tracking: CompositeTracker
) : ScreenReduxViewModel<GaltaRenMembersViewState, MembersAction, MembersViewEvent>(
    initialState = GaltaRenMembersViewState(
        selected = savedStateHandle.get<FilterSelectionList<CompanyMemberDto>>("ARGS_SELECTED_MEMBERS")!!,
        searchQuery = "",
        trackingSearchQuery = "",
        items = emptyList(),
        serverResult = Result.ResourceLoading
    )
) {
    private val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * replay = 1 keeps the last trigger, so the emission from init reaches the collector even if
     * it is sent before the collector subscribes.
     */
    val reloadTrigger = MutableSharedFlow<Boolean>(replay = 1)

    init {
        viewModelScope.launch {
            reloadTrigger
                .flatMapLatest {
                    searchQuery
                        // Queries shorter than two characters are treated as empty
                        .map { if (it.length < 2) "" else it }
                        .debounce(500)
                        .distinctUntilChanged()
                }
                .collectLatest { query ->
                    setState {
                        copy(serverResult = Result.ResourceLoading)
                    }
                    // The search runs inside collectLatest, so a newer query cancels a search
                    // already running.
                    searchMembersCoroutine(query)
                }
        }
        viewModelScope.launch {
            // Starts the first search, with an empty query.
            reloadTrigger.emit(false)
        }
    }

    /**
     * Most branches launch a separate coroutine and return at once, so several actions can be in
     * progress together.
     */
    override fun reduce(action: MembersAction) {
        when (action) {
            MembersAction.Retry ->
                viewModelScope.launch {
                    initialLoad()
                }
            is MembersAction.SearchChangedAction -> {
                // Visible state is updated through StateReducer separately from the debounced
                // search.
                searchQuery.value = action.search
                launchSetState(viewModelScope, StateReducer(action))
            }
            is MembersAction.RemoveMemberEvent ->
                viewModelScope.launch {
                    onActionSelectMemberCoroutine(this, action)
                }
            is MembersAction.AddMemberEvent ->
                viewModelScope.launch {
                    onActionAddMemberCoroutine(this, action)
                }
            MembersAction.BackPressedAction ->
                viewModelScope.launch {
                    onActionEmitCoroutine(this)
                }
            MembersAction.SelectAll ->
                viewModelScope.launch {
                    onToggleSelectAllCoroutine(this)
                }
            is MembersAction.ScreenInteraction ->
                onScreenChanged(action.screen)
        }
    }
}
