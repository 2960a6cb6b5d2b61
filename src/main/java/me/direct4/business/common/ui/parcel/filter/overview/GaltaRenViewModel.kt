package me.direct4.business.common.ui.parcel.filter.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import app.filter.FilterOption
import galtaren.action.ApplyActionStateReducer
import galtaren.action.ApplyFiltersCollector
import galtaren.action.ChangedMembersReducer
import galtaren.action.ChangedSitesReducer
import galtaren.action.ChangedStatusReducer
import galtaren.action.ChangedTypesReducer
import galtaren.action.DispatchSortOrderEmitter
import galtaren.action.EditDateHandler
import galtaren.action.EditMembersHandler
import galtaren.action.FilterAction
import galtaren.action.FilterEvent
import galtaren.action.GaltaRenViewState
import galtaren.action.OnActionHandler
import galtaren.action.OnViewStateHandler
import galtaren.action.UpdateDateRangeReducer
import galtaren.action.resetToDefaultCoroutine
import app.hilt.base2.BaseReduxViewModel
import parcel.sort.SortOrder

@HiltViewModel
class GaltaRenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseReduxViewModel<GaltaRenViewState, FilterEvent, FilterAction>(
    run {
        /**
         * Both arguments must be present or this throws; they stay in the saved state so a
         * recreated view model can read them again.
         */
        val defaultFilterState = savedStateHandle.get<GaltaRenState>("ARGS_PARCEL_DEFAULT_FILTER_STATE")!!
        val filterState = savedStateHandle.get<GaltaRenState>("ARGS_PARCEL_FILTER_STATE")!!
        /**
         * The incoming filter state fills both of the last two slots, so they start out equal.
         */
        GaltaRenViewState(defaultFilterState, SortOrder.NEWEST, filterState, filterState)
    }
) {
    override fun reduce(action: FilterEvent) {
        when (action) {
            // Each option's editor is opened with the pending choice of the view state; a new
            // FilterOption must also be added to clearFilterOption.
            is FilterEvent.EditFilterOption -> when (action.filterOption) {
                FilterOption.STATUS -> withState(viewModelScope, OnViewStateHandler(this))
                FilterOption.SITES -> withState(viewModelScope, OnActionHandler(this))
                FilterOption.PARCEL_TYPE -> withState(viewModelScope) { state ->
                    viewModelScope.launch { DispatchSortOrderEmitter(this@GaltaRenViewModel, state) }
                }
                FilterOption.MEMBERS -> withState(viewModelScope, EditMembersHandler(this))
                FilterOption.DATE -> withState(viewModelScope, EditDateHandler(this))
            }
            // Replaces the whole pending state with the defaults and hands both back to the screen.
            FilterEvent.Reset -> resetToDefaultCoroutine(this, viewModelScope)
            // The pending state goes back to the screen that opened the sheet.
            FilterEvent.Apply -> viewModelScope.launch { ApplyFiltersCollector(this@GaltaRenViewModel) }
            // Each Changed event replaces one field of the pending state and leaves the others as
            // they are.
            is FilterEvent.ChangedStatus -> launchSetState(viewModelScope, ChangedStatusReducer(action))
            is FilterEvent.ChangedSites -> launchSetState(viewModelScope, ChangedSitesReducer(action))
            is FilterEvent.ChangedMembers -> launchSetState(viewModelScope, ChangedMembersReducer(action))
            is FilterEvent.ChangedTypes -> launchSetState(viewModelScope, ChangedTypesReducer(action))
            is FilterEvent.ChangedDate -> launchSetState(viewModelScope, UpdateDateRangeReducer(action))
            // Clearing resets just this option to its default, even if the screen was opened
            // with a different value.
            is FilterEvent.ClearFilterOption -> launchSetState(viewModelScope, ApplyActionStateReducer(action))
            // The sheet closes itself; nothing is pending in the view model for these.
            FilterEvent.Search, FilterEvent.Close, FilterEvent.Back, FilterEvent.Cancel, FilterEvent.Dismiss -> Unit
        }
    }
}
