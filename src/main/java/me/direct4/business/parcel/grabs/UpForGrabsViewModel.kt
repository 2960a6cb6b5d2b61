/*
 * Keeps a list of available deliveries in sync with the selected company, the filter, the sort
 * order and, for distance-based sorts, the device location, and routes user actions to reducers
 * and handlers. The init block combines these four inputs with a refresh signal; each combined
 * emission stores the company, sets a loading state and starts one API call, after cancelling the
 * call before it. Actions from the UI and from the deliveries repository arrive through reduce,
 * which mostly launches work in viewModelScope and returns at once. State is shared through the
 * base class's state flow and events flow.
 */
package me.direct4.business.parcel.grabs

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.patloew.colocation.CoLocation
import app.hilt.base2.BaseReduxViewModel
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.parcel.grabs.acceptSelected
import app.parcel.grabs.apiCall
import app.parcel.grabs.assignSelected
import app.parcel.grabs.ClearFilterOptionReducer
import app.parcel.grabs.clearSortBy
import app.parcel.grabs.deleteSelected
import app.parcel.grabs.DeselectDeliveryReducer
import app.parcel.grabs.FilterStateReducer
import app.parcel.grabs.LoadingStateReducer
import app.parcel.grabs.onBackCoroutine
import app.parcel.grabs.UpForGrabsFilterHandler
import app.parcel.grabs.UpForGrabsLoadHandler
import app.parcel.grabs.SelectDeliveryReducer
import app.parcel.grabs.selectParcelDetails
import app.parcel.grabs.SelectedIdsReducer
import app.parcel.grabs.showFilter
import app.parcel.grabs.showLoading
import app.parcel.grabs.SortByStateReducer
import app.parcel.grabs.toggleLoading
import app.parcel.grabs.UpForGrabsAction
import app.parcel.grabs.UpForGrabsAction2
import app.parcel.grabs.UpForGrabsViewState
import app.parcel.grabs.ViewStateActionHandler
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import data.company.UserCompany
import location.LocationHelper
import com.google.android.gms.location.LocationRequest
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import parcel.sort.SortOrder as ParcelSort
import result.Result
import app.util.toSortOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Suppresses lint's missing-permission warning raised by the location update request below.
 */
@SuppressLint("MissingPermission")
class UpForGrabsViewModel(
        private val userCompaniesRepository: UserCompaniesRepository,
        val deliveriesRepository: DeliveriesRepository,
        private val permissionChecker: LocationHelper,
        private val context: Context
) : BaseReduxViewModel<UpForGrabsViewState, UpForGrabsAction, UpForGrabsAction2>(UpForGrabsViewState()) {

    /**
     * Wraps the platform location client so updates can be collected as a flow.
     */
    private val locationClient = CoLocation.from(context)
    /**
     * Updates arrive at most every 5000 ms, and only after moving at least 2 metres.
     */
    private val locationRequest = LocationRequest.create().apply {
        priority = 100
        smallestDisplacement = 2f
        interval = 5000
    }
    /**
     * combine emits nothing until every source has emitted once, so the initial value sent below
     * is what starts the first load; replay = 1 keeps it for a collector that subscribes later.
     * Its Boolean value is ignored, so emitting anything forces a reload with unchanged inputs.
     */
    val refreshSignal = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Holds only the most recent API call so the next emission can cancel it.
     */
    private var refreshJob: Job? = null

    init {
        viewModelScope.launch {
            combine(
                    userCompaniesRepository.getSelectedCompanyFlow()
                        .filterNotNull(),
                    refreshSignal,
                    selectSubscribe(UpForGrabsViewState::filterState),
                    selectSubscribe(UpForGrabsViewState::sortState)
                            .flatMapLatest { sortBy: ParcelSort ->
                                flow<Pair<ParcelSort, Location?>> {
                                    // Only distance based sorting needs the current location.
                                    if (!stateFlow.value.sortState.isDistanceBased()) {
                                        // Null location reaches apiCall as null latitude and
                                        // longitude.
                                        emit(sortBy to null)
                                    } else {
                                        // Loading is shown while waiting for the first location
                                        // fix, which may take a while.
                                        setStateSuspend(LoadingStateReducer)
                                        // The UI is only asked to enable location; updates are
                                        // still requested, so no result is emitted until a fix
                                        // arrives.
                                        if (!LocationHelper.isLocationEnabled(context)) {
                                            events.emit(UpForGrabsAction2.EnableLocation)
                                        }
                                        // CONFLATED keeps only the newest fix if collection is
                                        // slow. Each fix re-emits the pair, which re-runs combine
                                        // and starts a new API call, so a moving device reloads
                                        // about every 5 seconds.
                                        emitAll(locationClient.getLocationUpdates(locationRequest, Channel.CONFLATED)
                                                .flatMapLatest { flowOf(sortBy to it) })
                                    }
                                }
                            }
            ) { selectedCompany, _, filterState, (sortBy, location) ->
                RefreshRequest(selectedCompany, filterState, sortBy, location)
            }.collect { (selectedCompany, filterState, sortBy, location) ->
                setStateSuspend {
                    // Suspends until the company is stored, so it is in state before loading
                    // begins.
                    copy(selectedCompany = selectedCompany)
                }
                // Launched, not awaited, so it may run after the steps below.
                launchSetState(viewModelScope, LoadingStateReducer)
                // Splits the sort choice into the direction and field that apiCall takes.
                val sortOrder = sortBy.toSortOrder()

                // Each emission launches its own call in viewModelScope and cancels the previous
                // call.
                refreshJob?.cancel()
                // Cancellation only stops work that suspends or checks for cancellation inside
                // apiCall.
                refreshJob = viewModelScope.launch {
                        apiCall(
                                this@UpForGrabsViewModel, selectedCompany, sortOrder.orderDesc,
                                sortOrder.orderBy, filterState, location?.latitude, location?.longitude
                        )
                }
            }
        }

        // Sends the first refresh signal so combine can emit once the other inputs are ready.
        viewModelScope.launch { refreshSignal.emit(false) }

        viewModelScope.launch {
            // Any repository action, whatever its value, becomes a full refresh through reduce.
            deliveriesRepository.actionFlow.collect {
                submitAction(UpForGrabsAction.RefreshDeliveries)
            }
        }
    }

    /**
     * Maps each action to a reducer or to a launched coroutine and returns without waiting for
     * either; when is exhaustive, so a new action type must be added here.
     */
    override fun reduce(action: UpForGrabsAction) {
        when (action) {
            // Both actions take the same path.
            UpForGrabsAction.RefreshDeliveries, UpForGrabsAction.LoadMore ->
                viewModelScope.launch { toggleLoading() }
            is UpForGrabsAction.SelectDelivery -> launchSetState(viewModelScope, SelectDeliveryReducer(action))
            is UpForGrabsAction.DeselectDelivery -> launchSetState(viewModelScope, DeselectDeliveryReducer(action))
            UpForGrabsAction.SelectAllClicked -> launchSetState(viewModelScope, SelectedIdsReducer)
            UpForGrabsAction.ClearSelection -> viewModelScope.launch { showLoading() }
            UpForGrabsAction.MultiActionModeCanceled -> viewModelScope.launch { clearSortBy() }
            UpForGrabsAction.DeleteClicked -> viewModelScope.launch { deleteSelected(this@UpForGrabsViewModel) }
            is UpForGrabsAction.ClearFilterOption -> launchSetState(viewModelScope, ClearFilterOptionReducer(action))
            is UpForGrabsAction.FilterStateChanged -> launchSetState(viewModelScope, FilterStateReducer(action))
            is UpForGrabsAction.SelectFilterOption -> withState(viewModelScope, ViewStateActionHandler(this, action))
            UpForGrabsAction.FilterClicked -> withState(viewModelScope, UpForGrabsLoadHandler(this))
            UpForGrabsAction.SortByClicked -> withState(viewModelScope, UpForGrabsFilterHandler(this))
            is UpForGrabsAction.ChangedSortBy -> launchSetState(viewModelScope, SortByStateReducer(action))
            is UpForGrabsAction.SelectParcelDetails ->
                viewModelScope.launch { selectParcelDetails(action) }
            UpForGrabsAction.HideFilters -> viewModelScope.launch { showFilter() }
            // Takes the scope itself instead of being launched here.
            UpForGrabsAction.BackPressed -> onBackCoroutine(viewModelScope)
            UpForGrabsAction.AssignParcelsClicked -> viewModelScope.launch { assignSelected(this@UpForGrabsViewModel) }
            UpForGrabsAction.AcceptParcelsClicked -> viewModelScope.launch { acceptSelected(this@UpForGrabsViewModel) }
        }
    }

    /**
     * Destructured by position in collect above, so reordering its properties would swap the
     * values read there.
     */
    private data class RefreshRequest(
            val selectedCompany: UserCompany,
            val filterState: GaltaRenState,
            val sortOrder: ParcelSort,
            val location: Location?
    )

    companion object {
        /**
         * Four delivery states, both selection lists fully selected and every delivery type
         * context, passed to GaltaRenState in this order.
         */
        val DEFAULT_FILTER_STATE: GaltaRenState = GaltaRenState(
                setOf(
                        DeliveryState.READY_FOR_DELIVERY,
                        DeliveryState.READY_FOR_PICK_UP,
                        DeliveryState.WAITING_FOR_CUSTOMER,
                        DeliveryState.OVERDUE
                ),
                FilterSelectionList.AllSelected(),
                DeliveryTypeContext.values().toSet(),
                FilterSelectionList.AllSelected()
        )
    }
}
