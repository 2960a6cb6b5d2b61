package me.direct4.business.parcel.grabs

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.camera.NavConfiguration
import app.hilt.base2.BaseReduxViewModel
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.parcel.grabs.AcceptSelectedCoroutine
import app.parcel.grabs.ApiCallCoroutine
import app.parcel.grabs.AssignSelectedCoroutine
import app.parcel.grabs.ClearFilterOptionReducer
import app.parcel.grabs.ClearSortByCoroutine
import app.parcel.grabs.DeleteSelectedCoroutine
import app.parcel.grabs.DeselectDeliveryReducer
import app.parcel.grabs.FilterStateReducer
import app.parcel.grabs.LoadingStateReducer
import app.parcel.grabs.OnBackCoroutine
import app.parcel.grabs.OpenMapState
import app.parcel.grabs.ResetFiltersState
import app.parcel.grabs.SelectDeliveryReducer
import app.parcel.grabs.SelectParcelDetailsCoroutine
import app.parcel.grabs.SelectedIdsReducer
import app.parcel.grabs.ShowFilterCoroutine
import app.parcel.grabs.ShowLoadingCoroutine
import app.parcel.grabs.SortByStateReducer
import app.parcel.grabs.ToggleLoadingCoroutine
import app.parcel.grabs.UpForGrabsAction
import app.parcel.grabs.UpForGrabsEvent
import app.parcel.grabs.UpForGrabsViewState
import app.parcel.grabs.ViewStateActionHandler
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import data.company.UserCompany
import location.LocationHelper
import locationrequest.LocationRequestConfig
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.data.ui.parcel.ParcelSort
import result.Result
import sorting.toSortOrder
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

@SuppressLint("MissingPermission")
class UpForGrabsViewModel(
        private val userCompaniesRepository: UserCompaniesRepository,
        private val deliveriesRepository: DeliveriesRepository,
        private val permissionChecker: LocationHelper,
        private val context: Context
) : BaseReduxViewModel<UpForGrabsViewState, UpForGrabsAction>(UpForGrabsViewState()) {

    private val locationClient = NavConfiguration.from(context)
    /**
     * Each fix allowed by these settings can start a reload when sorting by distance.
     */
    private val locationRequest = LocationRequestConfig().apply {
        priority = 100
        smallestDisplacement = 2f
        interval = 5000
    }
    private val refreshSignal = MutableSharedFlow<Boolean>(replay = 1)

    init {
        viewModelScope.launch {
            // Any change in company, refresh signal, filter or sort/location re-runs the request.
            // filterNotNull holds everything back until a company is selected.
            combine(
                    userCompaniesRepository.getSelectedCompanyFlow()
                        .filterNotNull(),
                    refreshSignal,
                    selectSubscribe(UpForGrabsViewState::filterState),
                    selectSubscribe(UpForGrabsViewState::sortState)
                            .flatMapLatest { sortBy: ParcelSort ->
                                flow<Pair<ParcelSort, Location?>> {
                                    // Only distance based sorting needs the current location.
                                    if (!stateFlow.value.sortState.isDistanceBased) {
                                        // Non-distance sorts emit once with a null location, so
                                        // the call gets null longitude and latitude.
                                        emit(sortBy to null)
                                    } else {
                                        // Loading is shown before the first fix arrives, since
                                        // waiting for a location can take a while.
                                        setStateSuspend { it.copy(errorType = Result.ResourceLoading) }
                                        if (!permissionChecker.isLocationEnabled(context)) {
                                            // Only an event is sent here; the flow still
                                            // subscribes to updates below and emits once a fix
                                            // arrives.
                                            events.emit(UpForGrabsEvent.LocationUnavailable)
                                        }
                                        // With distance sorting, every location fix re-emits the
                                        // combined request and starts another API call.
                                        // flatMapLatest stops these updates as soon as the sort
                                        // changes.
                                        emitAll(locationClient.getLocationUpdates(locationRequest, Channel.CONFLATED)
                                                .flatMapLatest { flowOf(sortBy to it) })
                                    }
                                }
                            }
            ) { selectedCompany, _, filterState, (sortBy, location) ->
                RefreshRequest(selectedCompany, filterState, sortBy, location)
            }.collect { (selectedCompany, filterState, sortBy, location) ->
                setStateSuspend {
                    // The selected company is written to state before loading starts and the
                    // request is launched.
                    it.copy(selectedCompany = selectedCompany)
                }
                launchSetState(viewModelScope, LoadingStateReducer)
                // The sort is split into an ascending flag and a field for the API call.
                val sortOrder = sortBy.toSortOrder()

                // Each emission launches its own call in viewModelScope, independent of earlier
                // calls.
                viewModelScope.launch(
                        block = ApiCallCoroutine(
                                this@UpForGrabsViewModel, selectedCompany, sortOrder.ascending,
                                sortOrder.sortField, filterState, location?.longitude, location?.latitude
                        )
                )
            }
        }

        // combine emits nothing until every source has emitted once, so this seed value unblocks
        // the pipeline. Its value is ignored, and replay = 1 keeps it for the collector started
        // above.
        viewModelScope.launch { refreshSignal.emit(false) }

        viewModelScope.launch {
            // Every repository action triggers a refresh, whatever its content.
            deliveriesRepository.actionFlow.collect {
                submitAction(UpForGrabsAction.RefreshDeliveries)
            }
        }
    }

    override fun reduce(action: UpForGrabsAction) {
        when (action) {
            // Refresh and load more run the same coroutine.
            UpForGrabsAction.RefreshDeliveries, UpForGrabsAction.LoadMore ->
                viewModelScope.launch(block = ToggleLoadingCoroutine(this))
            is UpForGrabsAction.SelectDelivery -> launchSetState(viewModelScope, SelectDeliveryReducer(action))
            is UpForGrabsAction.DeselectDelivery -> launchSetState(viewModelScope, DeselectDeliveryReducer(action))
            UpForGrabsAction.ShowSortOptions -> launchSetState(viewModelScope, SelectedIdsReducer)
            UpForGrabsAction.ClearSelection -> viewModelScope.launch(block = ShowLoadingCoroutine(this))
            UpForGrabsAction.ConfirmSelection -> viewModelScope.launch(block = ClearSortByCoroutine(this))
            UpForGrabsAction.ApplyFilters -> viewModelScope.launch(block = DeleteSelectedCoroutine(this))
            is UpForGrabsAction.ClearFilterOption -> launchSetState(viewModelScope, ClearFilterOptionReducer(action))
            is UpForGrabsAction.FilterStateChanged -> launchSetState(viewModelScope, FilterStateReducer(action))
            is UpForGrabsAction.SelectFilterOption -> withState(viewModelScope, ViewStateActionHandler(this, action))
            UpForGrabsAction.ResetFilters -> withState(viewModelScope, ResetFiltersState(this))
            UpForGrabsAction.OpenMap -> withState(viewModelScope, OpenMapState(this))
            is UpForGrabsAction.ChangedSortBy -> launchSetState(viewModelScope, SortByStateReducer(action))
            is UpForGrabsAction.SelectParcelDetails ->
                viewModelScope.launch(block = SelectParcelDetailsCoroutine(this, action))
            UpForGrabsAction.HideFilters -> viewModelScope.launch(block = ShowFilterCoroutine(this))
            UpForGrabsAction.ShowFilters -> viewModelScope.launch(block = OnBackCoroutine(this))
            UpForGrabsAction.BackPressed -> viewModelScope.launch(block = AssignSelectedCoroutine(this))
            UpForGrabsAction.DismissDialog -> viewModelScope.launch(block = AcceptSelectedCoroutine(this))
        }
    }

    /**
     * Destructured by position in collect, so field order must match the names used there.
     */
    private data class RefreshRequest(
            val selectedCompany: UserCompany,
            val filterState: GaltaRenState,
            val sortOrder: ParcelSort,
            val location: Location?
    )

    companion object {
        /**
         * By default four delivery states are shown, with every option selected in both selection
         * lists and every DeliveryTypeContext included.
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
