package me.direct4.business.sites.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.LocationsRepository
import app.sites.details.SiteDetailsAction
import sitedetails.SiteDetailsEvent
import sitedetails.SiteDetailsSpacesState
import app.sites.details.SiteDetailsViewState

@HiltViewModel
class SiteDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val locationsRepository: LocationsRepository,
) : BaseReduxViewModel<SiteDetailsViewState, SiteDetailsAction, SiteDetailsEvent>(
    initialState = SiteDetailsViewState(
        locationDto = savedStateHandle["locationDto"]!!,
        statusChangeInProgress = false
    )
) {
    override fun handle(action: SiteDetailsAction) {
        when (action) {
            SiteDetailsAction.ShowSpaces -> {
                viewModelScope.launch {
                    // The fragment's event collector turns SiteDetailsSpacesState into navigation
                    // to the spaces screen.
                    reduce(SiteDetailsSpacesState(state.locationDto))
                }
            }

            is SiteDetailsAction.ChangeSiteStatus -> {
                val status = action.isEnabled

                viewModelScope.launch {
                    // Marks the request as in progress before it starts, which disables the
                    // switch.
                    reduce(SiteDetailsViewState(state.locationDto, true))
                    val response = locationsRepository.disableLocation(state.locationDto.id, status)
                    // Success means the status string is exactly "true". A null anywhere in the
                    // chain counts as failure and keeps the old isEnabled.
                    if (response.httpStatusCode?.infoResponse?.status == "true") {
                        reduce(
                            SiteDetailsViewState(
                                state.locationDto.copy(isEnabled = status),
                                false
                            )
                        )
                    } else {
                        // On failure only the progress flag clears, so the switch goes back to the
                        // stored status.
                        reduce(state.copy(statusChangeInProgress = false))
                    }
                }
            }
        }
    }
}
