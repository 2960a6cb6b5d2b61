/*
 * Sends a ShowGardaTix event with the current state's activity log, and does nothing while that
 * log is null.
 */
package app.parcel.ui

import me.direct4.business.parcel.details.ParcelDetailsViewModel

internal suspend fun ParcelDetailsViewModel.loadActivityLog() {

    val logActivity =
        stateFlow.value.logActivity

    if (logActivity != null) {

        events.send(
            element = ShowGardaTix(
                logActivity = logActivity
            )
        )
    }
}
