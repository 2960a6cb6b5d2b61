/*
 * Handles a Bluetooth error by emitting the token-loaded event on the view model's events.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun ShowBluetoothErrorCoroutine(viewModel: UpdateBoxViewModel) {
    viewModel.events.emit(TokenLoadedEvent)
}
