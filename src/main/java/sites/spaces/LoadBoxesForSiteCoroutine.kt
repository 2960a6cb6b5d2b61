/*
 * Loads the selected location's boxes into state, then their multi-spaces, and syncs box updates
 * when any box is multibox type A; a failed fetch is sent out as an error effect.
 */
package sites.spaces

import result.Result
import me.direct4.business.sites.spaces.SiteSpacesViewModel
import me.direct4.data.main.model.response.EBoxModelType

private suspend fun SiteSpacesViewModel.loadBoxesForSite() {
    setState { copy(loading = true) }

    when (val res = locationsRepository.getAllBoxesOnLocation(selectedLocation.id)) {
        is Result.Success -> {
            val boxes = res.data
            setState { copy(boxes = boxes) }

            // 2) Multi-spaces
            loadMultiSpaces(boxes)

            val hasMultiA = boxes.any { it.boxModelType == EBoxModelType.MULTIBOX_TYPE_A }
            if (hasMultiA) {
                syncBoxUpdates()
            }
        }

        is Result.Error -> {
            effects.send(ErrorEffect(res.exception))
        }
    }

    // Runs after both branches, so loading is cleared on success and on error alike.
    setState { copy(loading = false) }
}
