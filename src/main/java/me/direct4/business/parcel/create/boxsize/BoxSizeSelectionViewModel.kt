/*
 * Drives the box-size picker. The state starts as refreshing, with the saved size or ANY. Each
 * value on eventFlow starts refreshCoroutine. reduce sends Dismiss and OnRetry to showSheet and
 * OnSelect to selectSize, each in its own viewModelScope coroutine.
 */
package me.direct4.business.parcel.create.boxsize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import boxsize.BoxSizeEvent
import boxsize.BoxSizeSelectionViewState
import boxsize.BoxSizeSelectionEffect
import boxsize.refreshCoroutine
import boxsize.selectSize
import boxsize.showSheet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BoxSizeType
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository

class BoxSizeSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    val locationsRepository: LocationsRepository,
    val userCompaniesRepository: UserCompaniesRepository,
) :
    BaseReduxViewModel<BoxSizeSelectionViewState, BoxSizeEvent, BoxSizeSelectionEffect>(
        BoxSizeSelectionViewState(
            refreshing = true,
            selectedBoxSize = savedStateHandle.get<BoxSizeType>(
                "ARGS_SELECTED_SIZE"
            ) ?: BoxSizeType.ANY,
            items = emptyList(),
            errorResult = null
        )
    ) {

    /**
     * This argument is required: if ARGS_LOCATION_ID is absent, !! throws and construction fails.
     */
    val locationId = savedStateHandle.get<Int>("ARGS_LOCATION_ID")!!

    /**
     * A replay of 1 keeps the initial false, so the collector still receives it even if it
     * subscribes after the emit.
     */
    val eventFlow = MutableSharedFlow<Boolean>(replay = 1)

    init {
        viewModelScope.launch {
            eventFlow.collectLatest {
                // This job is a child of viewModelScope, not of the collector, so a newer emission
                // does not cancel a refresh that is already running.
                viewModelScope.launch {
                    refreshCoroutine()
                }
            }
        }
        viewModelScope.launch {
            eventFlow.emit(false)
        }
    }

    override fun reduce(action: BoxSizeEvent) {
        when (action) {
            BoxSizeEvent.Dismiss, BoxSizeEvent.OnRetry -> viewModelScope.launch {
                showSheet()
            }
            is BoxSizeEvent.OnSelect -> viewModelScope.launch {
                selectSize(action)
            }
        }
    }


}
