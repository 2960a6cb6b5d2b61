/*
 * Sends a grid box's details with the given actions, marked as a large 160L box with no door
 * index.
 */
package sites.spaces

import me.direct4.business.sites.spaces.SiteSpacesViewModel
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.EBoxModelType

internal suspend fun SiteSpacesViewModel.updateBox(dto: BoxDto, boxes: List<SpaceAction>, action: SiteSpacesEvent) {
    // The id comes from the event, not from dto; the cast throws for any other event type.
    val boxId = (action as SiteSpacesEvent.OnGridBoxClick).boxId
    val terminalId = dto.terminalId
    // A null friendly name is sent as an empty string.
    val friendlyName = dto.friendlyName ?: ""
    val firmware = dto.firmwareVersion
    val batteryState = dto.batteryState
    effects.send(BoxSpacesInfo(
        boxId = boxId,
        terminalId = terminalId,
        doorIndex = null,
        name = friendlyName,
        modelType = EBoxModelType.LARGE_160L,
        batteryState = batteryState,
        firmwareVersion = firmware,
        spacesActions = boxes,
    ))
}
