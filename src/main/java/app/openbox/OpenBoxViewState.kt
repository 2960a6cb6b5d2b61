/*
 * Immutable state of the open-box screen; the derived fields are computed once from the
 * constructor values. needsUserAction is true when location, permissions or Bluetooth is off.
 */
package app.openbox

import data.company.UserCompany
import me.direct4.data.main.model.response.BoxDto

data class OpenBoxViewState(
    val screenStack: List<PendingStep>,
    val boxId: Int,
    val box: BoxDto?,
    val company: UserCompany?,
    val openingState: OpeningState,
    val openMethod: OpenMethod,
    val locationServiceEnabled: Boolean,
    val permissionsGranted: Boolean,
    val bluetoothEnabled: Boolean,
) {
    val deviceAddress: String? = box?.formatTerminalMac()
    /**
     * last() throws on an empty list, so every state needs at least one step.
     */
    val currentScreen = screenStack.last()
    val hasBackStack = screenStack.size > 1
    val permissionsReady = permissionsGranted
    val needsUserAction = !locationServiceEnabled || !permissionsGranted || !bluetoothEnabled
}
