package app.parcel.ui

import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.delay
import me.direct4.business.parcel.details.ParcelDetailsViewModel

// Waits for the reopen window to pass, then clears the timeout and refreshes the state.
suspend fun reopenCountdownCoroutine(duration: Duration, model: ParcelDetailsViewModel) {
    // Suspends for the whole window, and cancelling the caller also cancels the reset.
    delay(duration.toMillis())
    model.setStateSuspend { ClearReopenTimeout.invoke(this) }
    // Runs only after the delay has finished and the timeout has been cleared.
    model.withState(model.viewModelScope, LaunchDetailsFetch(model))
}
