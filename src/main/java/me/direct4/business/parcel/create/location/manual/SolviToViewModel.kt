/*
 * Turns a typed terminal ID into either a navigation event or an error event. The one action,
 * EnteredTerminalId, starts a coroutine that asks the locations repository for the matching
 * location and folds the result with ifLeft and ifRight: the left side carries a LocationError,
 * and the right side carries a location that may be null. Results leave only as one-off events,
 * and nothing here changes the view state after it starts as false.
 */
package me.direct4.business.parcel.create.location.manual

import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.solvito.BoxIdAction
import app.solvito.BoxIdEvent
import app.solvito.SolviToViewState
import app.repository.LocationError
import app.repository.LocationsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class SolviToViewModel @Inject constructor(
    private val locationsRepository: LocationsRepository
) : BaseReduxViewModel<SolviToViewState, BoxIdAction, BoxIdEvent>(
    initialState = SolviToViewState(false)
) {

    override fun reduce(action: BoxIdAction) {
        when (action) {
            is BoxIdAction.EnteredTerminalId -> {
                // Launched in viewModelScope, so the lookup is cancelled when the view model is
                // cleared. Each entered ID starts its own lookup, and earlier ones are not
                // cancelled.
                viewModelScope.launch {
                    locationsRepository.getLocationByTerminalId(action.terminalId).fold(
                        ifLeft = { error ->
                            when (error) {
                                LocationError.NotFound -> sendEvent(BoxIdEvent.ShowNotFoundError)
                                // EntityUnClaimed is grouped with Unknown, so the user sees the
                                // generic error rather than the not-found one.
                                LocationError.EntityUnClaimed,
                                is LocationError.Unknown -> sendEvent(BoxIdEvent.ShowUnknownError)
                            }
                        },
                        ifRight = { which ->
                            when (which) {
                                // A successful lookup that yields no location is shown to the user
                                // the same way as LocationError.NotFound.
                                null -> sendEvent(BoxIdEvent.ShowNotFoundError)
                                else -> {
                                    sendEvent(
                                        BoxIdEvent.NavigateToRecipientDetails(location = which)
                                    )
                                }
                            }
                        })
                }
            }
        }
    }
}
