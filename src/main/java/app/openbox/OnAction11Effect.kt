package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * Only emits OpenBoxClosed, which has the screen write to support; the view state is left
 * unchanged.
 */
internal suspend fun OpenBoxViewModel.onAction11Effect() {
    eventChannel.send(OpenBoxClosed)
}
