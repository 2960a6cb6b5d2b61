/*
 * Holds a door position by row and column, with an optional size.
 */
package app.multibox

import me.direct4.data.main.model.response.BoxSizeType

class BoxSlot(
    var row: Int,
    var column: Int,
    val size: BoxSizeType?
)
