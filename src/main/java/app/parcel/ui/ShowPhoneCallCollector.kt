/*
 * Emits a ShowPhoneCall effect with deliveryDetails.userToUsername formatted internationally;
 * nothing is sent while delivery details are null.
 */
package app.parcel.ui

import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.details.ParcelDetailsViewModel

suspend fun CoroutineScope.showPhoneCallCollector(model: ParcelDetailsViewModel) {
    model.withState(this) { viewState ->
        viewState.deliveryDetails?.let { deliveryDetails ->
            val fragCallNumber = AppUtils.formatInternational(
                model.phoneNumberInstance,
                deliveryDetails.userToUsername
            )
            // Launched in viewModelScope, so the state callback returns without waiting for the
            // channel to accept the event.
            model.viewModelScope.launch {
                model.eventChannel.send(ShowPhoneCall(fragCallNumber))
            }
        }
    }
}
