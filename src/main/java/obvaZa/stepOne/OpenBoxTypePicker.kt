/*
 * Action opening the box type picker for a location, with its current selection.
 */
package obvaZa.stepOne

import me.direct4.data.main.model.response.EBoxModelType

data class OpenBoxTypePicker(
    val locationId: Int,
    val selectedModel: EBoxModelType?
) : ObvaZaAction()
