package me.direct4.business.common.ui.parcel.filter.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import galtaren.FilterEffect
import galtaren.action.FilterEvent
import galtaren.FilterOption
import galtaren.action.GaltaRenViewState
import app.hilt.base2.BaseReduxViewModel
import parcel.sort.SortOrder

@HiltViewModel
class GaltaRenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseReduxViewModel<GaltaRenViewState, FilterEvent>(
    run {
        /**
         * Both arguments must be present or this throws; remove also drops them from the saved
         * state, so each is read only once.
         */
        val defaultFilterState = savedStateHandle.remove<GaltaRenState>("ARGS_PARCEL_DEFAULT_FILTER_STATE")!!
        val filterState = savedStateHandle.remove<GaltaRenState>("ARGS_PARCEL_FILTER_STATE")!!
        /**
         * The incoming filter state fills both of the last two slots, so they start out equal.
         */
        GaltaRenViewState(defaultFilterState, SortOrder.NEWEST, filterState, filterState)
    }
) {
    override fun reduce(action: FilterEvent) {
        when (action) {
            is FilterEvent.EditFilterOption -> {
                // Each option is routed back through reduce as its own Edit event, so every effect
                // is sent from one place; a new FilterOption must also be added to
                // ClearFilterOption below.
                submitAction(
                    when (action.filterOption) {
                        FilterOption.Status -> FilterEvent.EditStatus
                        FilterOption.Sites -> FilterEvent.EditSites
                        FilterOption.Types -> FilterEvent.EditTypes
                        FilterOption.Members -> FilterEvent.EditMembers
                        FilterOption.Date -> FilterEvent.EditDate
                    }
                )
            }
            // The effect carries the view as it is now, with any unapplied edits.
            FilterEvent.EditStatus -> withState(viewModelScope) {
                send(FilterEffect.EditStatus(it.view))
            }
            FilterEvent.EditSites -> withState(viewModelScope) {
                send(FilterEffect.EditSites(it.view))
            }
            FilterEvent.EditTypes -> withState(viewModelScope) {
                send(FilterEffect.EditTypes(it.view))
            }
            FilterEvent.EditMembers -> withState(viewModelScope) {
                send(FilterEffect.EditMembers(it.view))
            }
            FilterEvent.EditDate -> withState(viewModelScope) {
                send(FilterEffect.EditDate(it.view))
            }
            // Replaces the whole view with the defaults, not with the filter state the screen was
            // opened with.
            FilterEvent.Reset -> viewModelScope.launch {
                setState { withView(defaultFilterState) }
            }
            // Applying changes no state here; the view is handed on only through the earlier Edit
            // effects.
            FilterEvent.Apply -> viewModelScope.launch {
                send(FilterEffect.Apply)
            }
            is FilterEvent.ChangedStatus -> {
                // Each Changed event replaces one field of the view and leaves the others as they
                // are.
                state(viewModelScope) {
                    it.withView(it.view.copy(status = action.status))
                }
            }
            is FilterEvent.ChangedSites -> {
                state(viewModelScope) {
                    it.withView(it.view.copy(sites = action.sites))
                }
            }
            is FilterEvent.ChangedMembers -> {
                state(viewModelScope) {
                    it.withView(it.view.copy(members = action.members))
                }
            }
            is FilterEvent.ChangedTypes -> {
                state(viewModelScope) {
                    it.withView(it.view.copy(types = action.types))
                }
            }
            is FilterEvent.ChangedDate -> {
                state(viewModelScope) {
                    it.withView(it.view.copy(date = action.date))
                }
            }
            is FilterEvent.ClearFilterOption -> {
                // Clearing resets just this option to its default, even if the screen was opened
                // with a different value.
                state(viewModelScope) {
                    it.withView(
                        when (action.filterOption) {
                            FilterOption.Status -> it.view.copy(status = it.defaultFilterState.status)
                            FilterOption.Sites -> it.view.copy(sites = it.defaultFilterState.sites)
                            FilterOption.Types -> it.view.copy(types = it.defaultFilterState.types)
                            FilterOption.Members -> it.view.copy(members = it.defaultFilterState.members)
                            FilterOption.Date -> it.view.copy(date = it.defaultFilterState.date)
                        }
                    )
                }
            }
        }
    }
}
