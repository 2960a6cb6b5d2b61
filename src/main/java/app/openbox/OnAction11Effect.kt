package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * Only emits DeliverParcelEvent; the view state is left unchanged.
 */
private suspend fun OpenBoxViewModel.onAction11Effect() {
    eventChannel.send(DeliverParcelEvent)
}
