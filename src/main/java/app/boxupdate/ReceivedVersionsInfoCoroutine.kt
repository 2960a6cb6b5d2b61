/*
 * Reacts to received version info by emitting the progress effect event.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun ReceivedVersionsInfoCoroutine(viewModel: UpdateBoxViewModel) {
    viewModel.events.emit(ShowProgressEffect)
}
