/*
 * Handles the box ID entered on the sheet. A null ID only emits the error event; otherwise the
 * view model sets loading, asks the repository for the location, and emits either the
 * navigate-back event with the data or the error and clear-inputs events, then clears loading.
 */
package me.direct4.business.parcel.create.location.manual

import androidx.lifecycle.viewModelScope
import app.solvito.BoxIdAction
import app.solvito.ClearInputs
import app.solvito.SolviToViewState
import app.solvito.LocationSheetEvent
import app.solvito.NavigateBackWithResult
import app.solvito.ShowErrorMessage
import kotlinx.coroutines.launch
import app.repository.LocationsRepository
import result.Result
import app.hilt.base2.BaseReduxViewModel

/**
 * ViewModel for loading location by box ID
 */
class SolviToViewModel(
    private val locationsRepository: LocationsRepository
) : BaseReduxViewModel<SolviToViewState, BoxIdAction, LocationSheetEvent>(
    initialState = SolviToViewState()
) {

    override fun reduce(action: BoxIdAction) {
        when (action) {
            is BoxIdAction.EnteredTerminalId -> loadLocation(action.terminalId)
        }
    }

    /**
     * Load location by terminal ID
     */
    private fun loadLocation(terminalId: Int?) {
        viewModelScope.launch {
            // Null arrives when the joined digits did not parse as an Int; loading is never set in
            // that case.
            if (terminalId == null) {
                eventChannel.emit(ShowErrorMessage)
                return@launch
            }

            setState { copy(loading = true) }

            when (val result = locationsRepository.getLocationByTerminalId(terminalId)) {
                is Result.Success -> {
                    eventChannel.emit(NavigateBackWithResult(result.data))
                }

                else -> {
                    eventChannel.emit(ShowErrorMessage)
                    eventChannel.emit(ClearInputs)
                }
            }

            setState { copy(loading = false) }
        }
    }

}
