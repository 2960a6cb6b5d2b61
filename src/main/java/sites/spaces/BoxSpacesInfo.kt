/*
 * Effect carrying one box's identifiers, name, model type, battery and firmware state, and the
 * actions that may be offered for it.
 */
package sites.spaces

import me.direct4.data.main.model.response.EBoxModelType
import me.direct4.data.main.model.response.TerminalBatteryState

class BoxSpacesInfo(
    val boxId: Int,
    val terminalId: Int,
    val doorIndex: Int?,
    val name: String,
    val modelType: EBoxModelType?,
    val batteryState: TerminalBatteryState?,
    val firmwareVersion: Int?,
    val spacesActions: List<SpaceAction>
) : SiteSpacesEffect()
