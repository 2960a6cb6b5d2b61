/*
 * Removes the photo file, then signals ClosedState on eventChannel.
 */
package parcel.deliver.state

import app.logging.AppLogger
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.deleteParcelContinuation() {
    try {
        photoFile().delete()
    } catch (logOnly: Exception) {
        // Failures getting or deleting the file are only logged, so the emit below still runs.
        AppLogger.d(logOnly)
    }

    eventChannel.emit(ClosedState)
}
