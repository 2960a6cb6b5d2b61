/*
 * Only sends OpenBoxLocked; the view state is left unchanged.
 */
package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.onAction2Effect() {
    eventChannel.send(OpenBoxLocked)
}
