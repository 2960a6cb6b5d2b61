/*
 * Drives the box-type picker in the same way. The state starts loading, with the saved model type
 * or NOT_SPECIFIED. Each value on eventFlow runs a RefreshTypesCoroutine, and reduce hands Dismiss
 * and OnRetry to ObserveEventsJob and OnSelect to SendSelectionJob. Each helper is built with this
 * view model and runs in its own viewModelScope coroutine. SelectedBoxType is the effect type.
 */
package me.direct4.business.parcel.create.boxtype

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import boxtype.BoxTypeAction
import boxtype.BoxTypeSelectionViewState
import boxtype.ObserveEventsJob
import boxtype.RefreshTypesCoroutine
import boxtype.SendSelectionJob
import boxtype.SelectedBoxType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.EBoxModelType
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository

class BoxTypeSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    val locationsRepository: LocationsRepository,
    private val context: Context,
    val userCompaniesRepository: UserCompaniesRepository,
) :
    BaseReduxViewModel<BoxTypeSelectionViewState, BoxTypeAction, SelectedBoxType>(
        BoxTypeSelectionViewState(
            isLoading = true,
            selectedType = savedStateHandle.get<EBoxModelType>(
                "ARGS_SELECTED_MODEL"
            ) ?: EBoxModelType.NOT_SPECIFIED,
            items = emptyList(),
            error = null
        )
    ) {

    /**
     * This argument is required: if ARGS_LOCATION_ID is missing, !! throws during construction.
     */
    val locationId = savedStateHandle.get<Int>("ARGS_LOCATION_ID")!!

    /**
     * A replay of 1 keeps the initial false available to a collector that subscribes after it is
     * emitted.
     */
    val eventFlow = MutableSharedFlow<Boolean>(replay = 1)

    init {
        viewModelScope.launch {
            eventFlow.collectLatest {
                // This job is launched in viewModelScope, outside the collector's scope, so
                // collectLatest cannot cancel a refresh when a newer value arrives.
                viewModelScope.launch {
                    RefreshTypesCoroutine(this@BoxTypeSelectionViewModel).run()
                }
            }
        }
        viewModelScope.launch {
            eventFlow.emit(false)
        }
    }

    override fun reduce(action: BoxTypeAction) {
        when (action) {
            BoxTypeAction.OnDismiss, BoxTypeAction.OnRetry -> viewModelScope.launch {
                ObserveEventsJob(this@BoxTypeSelectionViewModel).run()
            }
            is BoxTypeAction.OnSelect -> viewModelScope.launch {
                SendSelectionJob(this@BoxTypeSelectionViewModel, action).run()
            }
        }
    }
}
