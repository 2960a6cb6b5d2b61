/*
 * View model for site details that uses the base redux pattern. Its state starts from the location
 * passed in the saved arguments, with no status change running. reduce maps each action to a
 * coroutine in viewModelScope, and those coroutines call extension functions that update the state
 * or emit events.
 */
package me.direct4.business.sites.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.LocationsRepository
import app.sites.details.onAction
import app.sites.details.updateSiteStatusCoroutine
import app.sites.details.SiteDetailsAction
import app.sites.details.SiteNavAction as SiteDetailsEvent
import app.sites.details.SiteDetailsViewState

@HiltViewModel
class SiteDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val locationsRepository: LocationsRepository,
) : BaseReduxViewModel<SiteDetailsViewState, SiteDetailsAction, SiteDetailsEvent>(
    initialState = SiteDetailsViewState(
        locationDto = savedStateHandle["locationDto"]!!,
        statusChangeInProgress = false
    )
) {
    override fun reduce(action: SiteDetailsAction) {
        when (action) {
            SiteDetailsAction.ShowSpaces -> {
                viewModelScope.launch {
                    onAction()
                }
            }

            is SiteDetailsAction.ChangeSiteStatus -> {
                // This is the status the user asked for, taken from the switch's new checked
                // value.
                val status = action.isEnabled

                viewModelScope.launch {
                    // Marks the request as in progress before it starts, which disables the
                    // switch; a failure only clears the flag, so the switch goes back to the
                    // stored status.
                    updateSiteStatusCoroutine(status)
                }
            }
        }
    }
}
