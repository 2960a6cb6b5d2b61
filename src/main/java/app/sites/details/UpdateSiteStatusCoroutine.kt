/*
 * Updates a site's enabled status, setting the progress flag first and then applying the success
 * or failure reducer.
 */
package app.sites.details

import result.Result
import me.direct4.business.sites.details.SiteDetailsViewModel

suspend fun SiteDetailsViewModel.updateSiteStatusCoroutine(enabled: Boolean) {
    setStateSuspend(SetStatusInProgress)
    val siteId = state.value.locationDto.id
    // Every non-success result is treated as failure, which keeps the old location.
    when (val result = locationsRepository.updateSiteStatus(siteId, enabled)) {
        is Result.Success -> setStateSuspend(SetStatusSuccess(result))
        else -> setStateSuspend(SetStatusFailure)
    }
}
