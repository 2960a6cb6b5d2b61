/*
 * One door's row and door number, both mutable, plus its fixed size type.
 */
package multibox.ui

import me.direct4.data.main.model.response.BoxSizeType

class DoorItem(
    var row: Int,
    var doorNumber: Int?,
    val sizeType: BoxSizeType?)
