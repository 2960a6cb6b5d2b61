/*
 * Sends navigation to a box's update screen, pairing the box found by id with the current
 * location.
 */
package sites.spaces

import me.direct4.business.sites.spaces.SiteSpacesViewModel

internal suspend fun SiteSpacesViewModel.openBoxDetail(action: SiteSpacesEvent) {
    val ev  = action as SiteSpacesEvent.OnUpdateBox
    val dto = stateFlow.value.boxes.firstOrNull { it.id == ev.boxId }!!
    effects.send(NavigateToUpdateBox(dto, location))
}
