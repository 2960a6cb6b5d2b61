/*
 * Records the reopen deadline in the view state, but only when no deadline is set yet.
 */
package app.parcel.ui

import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import me.direct4.business.parcel.details.ParcelDetailsViewModel

class ReopenTimeUpdater(
    private val model: ParcelDetailsViewModel,
    private val time: OffsetDateTime
) : (ParcelDetailsViewState) -> Unit {

    override fun invoke(viewState: ParcelDetailsViewState) {
        // An existing deadline is kept, so repeated calls cannot move the countdown's end later.
        if (viewState.reopenTimeOutEnd == null) {
            model.launchSetState(model.viewModelScope) {
                copy(reopenTimeOutEnd = time.toInstant().toEpochMilli())
            }
        }
    }
}
