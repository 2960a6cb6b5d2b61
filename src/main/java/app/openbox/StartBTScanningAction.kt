/*
 * Emits the OpenBoxIdle view event and leaves the view state unchanged.
 */
package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.StartBTScanningAction() {
    events.emit(OpenBoxIdle)
}
