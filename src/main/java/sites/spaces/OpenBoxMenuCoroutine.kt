/*
 * Builds the action menu for a tapped multi-space part, finding the box by terminal id and sending
 * its details with the tapped door index.
 */
package sites.spaces

import me.direct4.business.sites.spaces.SiteSpacesViewModel
import me.direct4.data.main.model.response.EBoxModelType

internal suspend fun SiteSpacesViewModel.openBoxMenu(action: SiteSpacesEvent) {
    val ev = action as SiteSpacesEvent.OnMultispacePartClick
    val state = stateFlow.value
    // An unknown terminal id ends here quietly, with no effect sent.
    val dto = state.boxes.firstOrNull { it.terminalId == ev.terminalId } ?: return

    val actions = buildList<SpaceAction> {
        add(SpaceAction.OPEN)
        add(SpaceAction.OPEN_ALL)

        // A missing or false map entry leaves UPDATE out, so the menu then holds only OPEN and
        // OPEN_ALL.
        if (stateFlow.value.boxUpdateAvailableMap[dto.id] == true) {
            add(SpaceAction.UPDATE)
        }
    }

    effects.send(BoxSpacesInfo(
        boxId = dto.id,
        terminalId = dto.terminalId,
        doorIndex = ev.doorIndex,
        name = location.name,
        modelType = EBoxModelType.MULTIBOX_TYPE_A,
        batteryState = dto.batteryState,
        firmwareVersion = dto.firmwareVersion,
        spacesActions = actions
    ))
}
