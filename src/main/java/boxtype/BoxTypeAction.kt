/*
 * Closed set of user intents the box type sheet forwards to its view model: select, retry or
 * dismiss.
 */
package boxtype

import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto

sealed class BoxTypeAction {
    data class OnSelect(val selectedBoxType: AvailabilityCountByModelItemDto) : BoxTypeAction()
    object OnRetry : BoxTypeAction()
    object OnDismiss : BoxTypeAction()
}
