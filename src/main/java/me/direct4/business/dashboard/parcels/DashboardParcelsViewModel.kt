/*
 * Holds the state of the dashboard's parcel list and turns every ParcelAction into a
 * viewModelScope coroutine that updates state or emits an event. At start it restores the saved
 * sort order, starts the paged loader and the count loader, and keeps the selected company in
 * state. It then requests the first load through refreshRequests. Delivery changes announced on
 * the repository's actionFlow become refreshes. The distance sorts take the location from
 * database, using the request in pagingConfig.
 */
package me.direct4.business.dashboard.parcels

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dashboard2.ApplyFilterReducer
import app.dashboard2.DashboardParcelsAction
import app.dashboard2.DashboardParcelsViewState
import app.dashboard2.FilterStateReducer
import app.dashboard2.LoadDataCoroutine
import app.dashboard2.LoadPagedDataCoroutine
import app.dashboard2.OnActionCollector
import app.dashboard2.OnActionFilterSetter
import app.dashboard2.OnActionSortSetter
import app.dashboard2.OnActionSuspendLambda
import app.dashboard2.ParcelAction
import app.dashboard2.RetryCountReducer
import app.dashboard2.SortStateUpdateLambda
import app.dashboard2.applyFilterAction
import app.dashboard2.clearFilterAction
import app.dashboard2.resetLoadingAction
import app.dashboard2.selectParcelAction
import app.dashboard2.showSortAction
import app.data.local.LocalSettings
import app.data.local.getParcelSortOrder
import app.hilt.base2.BaseReduxViewModel
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import com.google.android.gms.location.LocationRequest
import com.patloew.colocation.CoLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import location.LocationHelper
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import result.Result

/**
 * The dashboard's active parcels: one page at a time of the selected company's current deliveries
 * under the chosen filter and sort, and the count of parcels up for grabs. Actions come from
 * [DashboardParcelsFragment]; one-off events go back through the event channel.
 */
@HiltViewModel
class DashboardParcelsViewModel @Inject constructor(
    private val userCompaniesRepository: UserCompaniesRepository,
    val deliveriesRepository: DeliveriesRepository,
    val localSettings: LocalSettings,
    val locationPermissions: LocationHelper,
    val userRepository: UserRepository,
    val context: Context
) : BaseReduxViewModel<DashboardParcelsViewState, ParcelAction, DashboardParcelsAction>(DashboardParcelsViewState()) {

    /** The result of loading a page: the list to show and what the server answered. */
    data class RefreshResult(
        val items: List<CompanyDeliveryDto>,
        val result: Result<List<CompanyDeliveryDto>>
    )

    /**
     * Every value reloads the current page; true also reloads the up-for-grabs count. The replay
     * keeps the first request for the loaders started after it.
     */
    val refreshRequests = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * True while the distance sorts may follow the user's location (the app holds the location
     * permission); the screen sets it again when it resumes.
     */
    val loadingState = MutableStateFlow(locationPermissions.hasLocationPermissions())

    /** Where the distance sorts get the user's location from. */
    val database: CoLocation = CoLocation.from(context)

    /** How often the location is asked for while a distance sort is shown. */
    val pagingConfig: LocationRequest = LocationRequest.create().apply {
        /**
         * High accuracy, with updates asked for about every 5000 ms; moves shorter than 2 metres
         * are not reported.
         */
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        smallestDisplacement = 2f
        interval = 5000
    }

    /** The helpers' name for [state]. */
    fun state() = state

    init {
        // The steps run in order: sort restored, both loaders started, then the company
        // collection. That collection never returns, so nothing placed after it in this block
        // would run.
        viewModelScope.launch {
            // The saved sort order is restored before the first page is asked for.
            val savedSortOrder = localSettings.getParcelSortOrder()
            setState { copy(sortState = savedSortOrder) }
            // Child coroutines, so they run beside the company collection and are cancelled with
            // it when the view model is cleared.
            launch { LoadPagedDataCoroutine(this@DashboardParcelsViewModel).loadData() }
            launch { LoadDataCoroutine(this@DashboardParcelsViewModel).loadData() }
            // Every company value the repository emits, the first one included, replaces
            // selectedCompany in state.
            userCompaniesRepository.selectedCompanyFlow().collect { company ->
                setState { copy(selectedCompany = company) }
            }
        }
        // Its own coroutine, because code after the endless company collection above would never
        // be reached.
        viewModelScope.launch { refreshRequests.emit(true) }
        // Uses the same RefreshParcels action as the fragment's pull-to-refresh.
        viewModelScope.launch {
            // A parcel changed elsewhere (accepted, cancelled, delivered...) reloads the list.
            deliveriesRepository.actionFlow.collect { submitAction(ParcelAction.RefreshParcels) }
        }
    }

    /**
     * Each branch launches its own coroutine, so reduce returns at once and actions submitted
     * close together may finish in any order. All of them stop when the view model is cleared.
     */
    override fun reduce(action: ParcelAction) {
        when (action) {
            // Reload from the first page, the count included.
            ParcelAction.RefreshParcels -> viewModelScope.launch {
                // The page goes to 0 before OnActionCollector runs, so anything it reads from
                // state already starts at the first page.
                setState { copy(page = 0) }
                OnActionCollector(this@DashboardParcelsViewModel).invoke(this)
            }
            ParcelAction.RetryLoading -> viewModelScope.launch { showSortAction(this@DashboardParcelsViewModel) }
            // Reload the page whose loading failed.
            ParcelAction.ResetState -> viewModelScope.launch { resetLoadingAction(this@DashboardParcelsViewModel) }
            // The last row came into view: ask for the next page.
            ParcelAction.ClearSelection -> viewModelScope.launch { setState(RetryCountReducer) }
            // Actions without data pass only the view model to their helper; the is branches also
            // pass the action so its payload can be read.
            ParcelAction.OpenDetails -> viewModelScope.launch { OnActionFilterSetter(this@DashboardParcelsViewModel).invoke(this) }
            ParcelAction.OpenSearch -> viewModelScope.launch { OnActionSortSetter(this@DashboardParcelsViewModel).invoke(this) }
            ParcelAction.OpenSortOptions -> viewModelScope.launch { OnActionSuspendLambda(this@DashboardParcelsViewModel).invoke(this) }
            is ParcelAction.ChangedSortBy -> viewModelScope.launch { setState(SortStateUpdateLambda(this@DashboardParcelsViewModel, action)) }
            is ParcelAction.SelectParcel -> viewModelScope.launch { selectParcelAction(this@DashboardParcelsViewModel, action) }
            ParcelAction.ShowFilters -> viewModelScope.launch { clearFilterAction(this@DashboardParcelsViewModel) }
            is ParcelAction.SelectFilterOption -> viewModelScope.launch { applyFilterAction(this@DashboardParcelsViewModel, action) }
            is ParcelAction.ClearFilterOption -> viewModelScope.launch { setState(ApplyFilterReducer(action)) }
            is ParcelAction.FilterStateChanged -> viewModelScope.launch { setState(FilterStateReducer(action)) }
        }
    }

    /**
     * The fragment passes DEFAULT_FILTER into the filter sheet together with the current
     * selection.
     */
    companion object {
        /**
         * The active parcels the list shows at first: every state a courier still works on, all
         * types, all sites and all members.
         */
        val DEFAULT_FILTER: GaltaRenState = GaltaRenState(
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
