/*
 * Waits half a second, then emits TokenLoading on the event channel.
 */
package app.openbox

import kotlinx.coroutines.delay
import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.delayedOnActionEffect() {
    delay(500L)
    eventChannel.send(TokenLoading)
}
