package me.direct4.business.parcel.history

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import data.company.UserCompany
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.parcels.history.GardaTixAction
import gardatix.GardaTixEffect
import app.parcels.history.GardaTixViewState
import app.hilt.base2.ScreenReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class GardaTixViewModel(
	private val userCompaniesRepository: UserCompaniesRepository,
	private val deliveriesRepository: DeliveriesRepository,
	private val userRepository: UserRepository,
	private val tracking: CompositeTracker
) : ScreenReduxViewModel<GardaTixViewState, GardaTixAction>(
	GardaTixViewState()
) {
	/**
	 * Replay of 1 keeps the initial trigger, so the collector started later still reloads once.
	 * Each restarted collection also gets the last trigger at once.
	 */
	private val refreshTrigger = MutableSharedFlow<Boolean>(replay = 1)

	private val searchQuery = MutableStateFlow("")

	init {
		// set the company in the state whenever the selected company changes
		viewModelScope.launch {
			userCompaniesRepository.getSelectedCompanyFlow().collect { userCompany ->
				updateState { copy(company = userCompany) }
				// reload on every refresh, filter change or settled search text
				refreshTrigger
					.flatMapLatest {
						// Combine waits for a first value from both sources, and debounce holds
						// the query for 500 ms. So even the first load comes only after that
						// delay.
						combine(
							select(GardaTixViewState::filterState),
							searchQuery
								.map { query -> if (query.length < 2) "" else query }
								.debounce(500L)
								.distinctUntilChanged()
						) { _, query -> query }
					}
					.collect { query ->
						updateState { copy(searchQuery = query, page = 0) }
						refreshDeliveries()
					}
			}
		}
		// trigger refresh to refresh screen data on load
		viewModelScope.launch {
			// The Boolean value is ignored by flatMapLatest; only the emission matters.
			refreshTrigger.emit(false)
		}

		// notify the screen whenever the loaded deliveries change
		selectSubscribe(GardaTixViewState::deliveries) {
			viewModelScope.launch {
				effects.emit(GardaTixEffect.DeliveriesChangedEffect)
			}
		}
	}

	override fun reduce(action: GardaTixAction) {
		when (action) {
			GardaTixAction.Refresh,
			GardaTixAction.Retry -> {
				viewModelScope.launch {
					// flatMapLatest restarts combine, which re-emits the current filter and query.
					// This reloads even when nothing changed.
					refreshTrigger.emit(true)
				}
			}
			is GardaTixAction.SearchQueryChanged -> {
				viewModelScope.launch {
					searchQuery.emit(action.query)
				}
			}
			// delivery select, move to details
			is GardaTixAction.SelectParcel -> {
				viewModelScope.launch {
					effects.emit(GardaTixEffect.ParcelDetailsEffect(action.parcel))
				}
			}
			is GardaTixAction.FilterStateChanged -> setState { copy(filterState = action.filterState) }
			is GardaTixAction.SelectFilterOption -> {
				viewModelScope.launch {
					effects.emit(GardaTixEffect.FilterSelectedEffect(action.option))
				}
			}
			is GardaTixAction.DeliveriesLoaded -> setState { copy(deliveries = action.deliveries) }
			GardaTixAction.ShowFilters -> {
				viewModelScope.launch {
					effects.emit(GardaTixEffect.FilterSheetEffect(state.value.filterState))
				}
			}
			is GardaTixAction.TrackEvent -> trackEvent(action.event)
			GardaTixAction.ClearSearch -> withState {
				if (it.searchQuery.isNotEmpty()) searchQuery.value = ""
			}
			GardaTixAction.ResetFilters -> withState {
				// Setting state only on a real difference avoids a redundant filterState emission
				// and reload.
				if (it.filterState != defaultFilterState) setState { copy(filterState = defaultFilterState) }
			}
		}
	}

	private fun refreshDeliveries() {
		// start loading state
		setState { copy(isLoading = true) }

		// These values are read before launching, so the load uses the state as it was when it was
		// triggered.
		val company = state.value.company
		val filterState = state.value.filterState
		val query = state.value.searchQuery
		viewModelScope.launch {
			loadPage(filterState, company, query)
		}
	}

	/**
	 * Load a single delivery page and store it in state.
	 */
	private suspend fun loadPage(
		filterState: GaltaRenState?,
		company: UserCompany?,
		searchQuery: String?
	) {
		// prevent loading if not company or filter state
		if (company == null || filterState == null) return

		// An empty query is passed here when the typed text was shorter than two characters.
		val deliveries = deliveriesRepository.getDeliveries(company, filterState, searchQuery)
		updateState { copy(deliveries = deliveries) }
	}

	override fun getTracking() = tracking

	companion object {
		/**
		 * By default only DONE and FAILED deliveries are shown, with all types and suburbs
		 * selected.
		 */
		val defaultFilterState: GaltaRenState = GaltaRenState(
			location = null,
			dateRange = null,
			deliveryStates = setOf(DeliveryState.DONE, DeliveryState.FAILED),
			deliveryTypes = FilterSelectionList.AllSelected(),
			deliveryTypeLookup = DeliveryTypeContext.values().toList(),
			suburbSelection = FilterSelectionList.AllSelected(),
			searchQuery = ""
		)
	}
}
