/*
 * Keeps the multibox pager's pages and the configs they came from, and maps a door to its slot.
 */
package multibox

import app.multibox.BoxSlot
import me.direct4.data.main.model.response.DoorsPart
import me.direct4.data.main.model.response.MultiBoxPart
import me.direct4.data.main.model.response.MultiboxConfigExtResponse

/**
 * The pages of the multibox pager: one list of door slots per multibox configuration, in the same
 * order as [configs].
 */
class MultiBoxPageBuilder {
    /**
     * Mutable and never cleared here, so whoever fills it keeps it in step with configs.
     */
    val pages = ArrayList<List<BoxSlot>>()
    /**
     * Starts empty; an empty list means no pages.
     */
    var configs: List<MultiboxConfigExtResponse> = emptyList()

    /**
     * Example: a part with positionY 2 and a door with doorIndex 5 gives BoxSlot(row 2, column 5)
     * with the door's size.
     */
    companion object {
        /**
         * The slot of [door]: the part's row, and the door index as its column, which is what a
         * click on the slot reports.
         */
        fun createItem(part: MultiBoxPart, door: DoorsPart): BoxSlot =
            BoxSlot(row = part.positionY, column = door.doorIndex, size = door.size)
    }
}
