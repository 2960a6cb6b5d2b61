/*
 * Emits OpenBoxLocked on the view model's events and leaves the view state unchanged.
 */
package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.TryLaterAction() {
    events.emit(OpenBoxLocked)
}
