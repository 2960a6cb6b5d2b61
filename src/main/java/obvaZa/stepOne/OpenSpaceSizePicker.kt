/*
 * Action opening the size picker for a location, with its current size.
 */
package obvaZa.stepOne

import me.direct4.data.main.model.response.BoxSizeType

data class OpenSpaceSizePicker(
    val locationId: Int,
    val selectedSize: BoxSizeType?
) : ObvaZaAction()
