/*
 * Drives the parcel history screen: it holds a view state, turns user actions into state changes,
 * loading jobs and one-off effects, and reloads the list when the company, filters or search text
 * change. The init block wires a pipeline from the selected company through refreshTrigger,
 * filterState and searchQuery into refreshDeliveries. refreshDeliveries snapshots the state and
 * starts the page load. Paging goes through reduce, which raises page before handing off to
 * RetryAction.
 */
package me.direct4.business.parcel.history

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import data.company.UserCompany
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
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
import app.parcels.history.ClearLoadingStateLambda
import app.parcels.history.EmitFilterSheetContinuation
import app.parcels.history.EmitParcelDetailsContinuation
import app.parcels.history.GardaTixAction
import app.parcels.history.GardaTixAction2
import app.parcels.history.GardaTixViewState
import app.parcels.history.LoadPageContinuation
import app.parcels.history.RetryAction
import app.parcels.history.SetFilterOptionLambda
import app.parcels.history.SetFilterStateLambda
import app.parcels.history.SetSearchTextContinuation
import app.parcels.history.ShowLoadingContinuation
import app.hilt.base2.selectSubscribeTo
import app.hilt.base2.ScreenReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class GardaTixViewModel(
	private val userCompaniesRepository: UserCompaniesRepository,
	val deliveriesRepository: DeliveriesRepository,
	val userRepository: UserRepository,
	override val tracking: CompositeTracker
) : ScreenReduxViewModel<GardaTixViewState, GardaTixAction, GardaTixAction2>(
	GardaTixViewState()
) {
	/**
	 * Replays its last value, so the false emitted at start-up still reaches the pipeline when it
	 * subscribes later, and again each time a new company restarts the inner collect.
	 */
	val refreshTrigger = MutableSharedFlow<Boolean>(replay = 1)

	/**
	 * Raw search text; the pipeline treats anything under two characters as empty, so "a" and ""
	 * both load the unfiltered list.
	 */
	val searchQuery = MutableStateFlow("")

	init {
		// set the company in the state whenever the selected company changes
		viewModelScope.launch {
			// collectLatest cancels the running pipeline when another company arrives, so only one
			// pipeline runs at a time and it is rebuilt for each company.
			userCompaniesRepository.getSelectedCompanyFlow().collectLatest { userCompany ->
				setState { copy(company = userCompany) }
				// reload on every refresh, filter change or settled search text
				refreshTrigger
					.flatMapLatest {
						// combine waits until both sources have a value, then fires on any change;
						// the filter value is dropped because refreshDeliveries reads it from
						// state. Typing "ab" then "abc" within 500 ms passes only "abc", and
						// distinctUntilChanged skips a reload when the mapped text stays the same,
						// as when "a" is cleared to "".
						combine(
							select(GardaTixViewState::filterState),
							searchQuery
								.map { query -> if (query.length < 2) "" else query }
								.debounce(500L)
								.distinctUntilChanged()
						) { _, query -> query }
					}
					.collect { query ->
						setState { copy(searchQuery = query, page = 0) }
						// page is reset to 0 first, so a new query or filter starts from the top.
						refreshDeliveries()
					}
			}
		}
		// trigger refresh to refresh screen data on load
		viewModelScope.launch {
			refreshTrigger.emit(false)
		}

		// notify the screen whenever the loaded deliveries change
		viewModelScope.launch { selectSubscribeTo(GardaTixViewState::deliveries) {
			viewModelScope.launch {
				effects.emit(GardaTixAction2.ResetFilterAction)
			}
		} }
	}

	override fun reduce(action: GardaTixAction) {
		when (action) {
			GardaTixAction.Refresh,
			GardaTixAction.Retry -> {
				// flatMapLatest restarts combine, which re-emits the current filter and query.
				// This reloads from the first page even when nothing changed.
				viewModelScope.launch(block = ShowLoadingContinuation(this))
			}
			// The last row came into view: the next page is added below the list.
			GardaTixAction.LoadNextPage -> viewModelScope.launch {
				// page rises before RetryAction runs, so anything it reads from state sees the new
				// number, e.g. 0 becomes 1.
				setState { copy(page = page + 1) }
				withState(this, RetryAction(this@GardaTixViewModel))
			}
			is GardaTixAction.Search -> viewModelScope.launch(block = SetSearchTextContinuation(this, action))
			// Setting the flow directly sends the empty text through the same debounce, so the
			// list reloads about 500 ms later, unless the mapped text was already empty.
			GardaTixAction.ClearSearch -> searchQuery.value = ""
			is GardaTixAction.TrackingSearch -> onScreenChanged(action.screen)
			// delivery select, move to details
			is GardaTixAction.SelectParcel -> viewModelScope.launch(block = EmitParcelDetailsContinuation(this, action))
			is GardaTixAction.SelectFilterOption -> viewModelScope.launch(block = EmitFilterSheetContinuation(this, action))
			GardaTixAction.ShowFilters -> viewModelScope.launch {
				// The sheet gets the filter and options as they are in state at the moment of the
				// action.
				effects.emit(GardaTixAction2.ShowFilterBottomSheet(state.value.filterState, state.value.getFilterOptions(), null))
			}
			is GardaTixAction.FilterStateChanged -> launchSetState(viewModelScope, SetFilterOptionLambda(action))
			is GardaTixAction.ClearFilterOption -> launchSetState(viewModelScope, SetFilterStateLambda(action))
		}
	}

	/**
	 * Snapshots company, filter and query from state.value and hands them to LoadPageContinuation.
	 * The loading update is only launched, not applied, so it is queued even when the company
	 * check then returns early.
	 */
	fun refreshDeliveries() {
		// start loading state
		launchSetState(viewModelScope, ClearLoadingStateLambda())

		val company = state.value.company
		val filterState = state.value.filterState
		val query = state.value.searchQuery
		// Nothing loads until a company is selected.
		if (company == null) return
		viewModelScope.launch(block = LoadPageContinuation(filterState, this, company, query))
	}

	companion object {
		/**
		 * No date bounds, only DONE and FAILED deliveries, every site, member and delivery type,
		 * and no search text.
		 */
		val defaultFilterState: GaltaRenState = GaltaRenState(
			dateFrom = null,
			dateTo = null,
			status = setOf(DeliveryState.DONE, DeliveryState.FAILED),
			sites = FilterSelectionList.AllSelected(),
			type = DeliveryTypeContext.values().toSet(),
			members = FilterSelectionList.AllSelected(),
			searchText = ""
		)
	}
}
