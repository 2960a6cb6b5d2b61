/*
 * Reducer applied after a successful status update: it swaps in the returned location and clears
 * the progress flag.
 */
package app.sites.details

import result.Result
import me.direct4.data.main.model.response.LocationDto

class SetStatusSuccess(private val success: Result.Success<LocationDto>) : (SiteDetailsViewState) -> SiteDetailsViewState {
    override fun invoke(state: SiteDetailsViewState): SiteDetailsViewState {
        return state.copy(locationDto = success.value, statusChangeInProgress = false)
    }
}
