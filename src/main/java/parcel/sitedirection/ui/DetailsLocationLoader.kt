/*
 * Fetches a site's details and then its images, both scoped by the companyId held in state. It
 * either merges the description and images (null becoming empty) into the state with refreshing
 * cleared, or emits a request error effect.
 */
package parcel.sitedirection.ui

import result.Result.ErrorResult
import result.Result.Success
import me.direct4.business.parcel.details.siteDirection.SiteDirectionViewModel

suspend fun SiteDirectionViewModel.getDetailsLocation(siteId: Int) {
    val responseLocationDetails = locationsRepository.getSite(siteId, stateFlow.value.companyId, true)
    val responseLocationImages = locationsRepository.getSiteImages(siteId, stateFlow.value.companyId)

    if (responseLocationDetails is Success && responseLocationImages is Success) {
        setStateSuspend {
            copy(
                refreshing = false,
                images = responseLocationImages.data.images ?: emptyList(),
                description = responseLocationDetails.data.description
            )
        }
    } else if (responseLocationDetails is ErrorResult) {
        // If both requests fail, only the details error is emitted.
        effects.emit(SiteEffect.ShowRequestError(responseLocationDetails))
    } else if (responseLocationImages is ErrorResult) {
        effects.emit(SiteEffect.ShowRequestError(responseLocationImages))
    }
}
