/*
 * Holds the multibox configs and the door rows, and builds a DoorItem from a part's positionY and
 * a door's index and size.
 */
package multibox.ui

import me.direct4.data.main.model.response.DoorsPart
import me.direct4.data.main.model.response.MultiBoxPart
import me.direct4.data.main.model.response.MultiboxConfigExtResponse

class MultiBoxState {
    fun createDoorItem(
        multiBoxPart: MultiBoxPart,
        doorsPart: DoorsPart
    ): DoorItem {
        return DoorItem(
            multiBoxPart.positionY,
            doorsPart.doorIndex,
            doorsPart.size
        )
    }

    var multiBoxConfigs: List<MultiboxConfigExtResponse> = emptyList()

    /**
     * Starts with one empty row list rather than no rows.
     */
    var rows = arrayListOf<MutableList<DoorItem>>(arrayListOf<DoorItem>())
}
