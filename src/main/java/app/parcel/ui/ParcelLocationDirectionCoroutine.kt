/*
 * Reads the current details state and, only when a delivery is loaded, launches
 * ParcelDirectionCoroutine to send its directions event. With no delivery, nothing is launched.
 */
package app.parcel.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.details.ParcelDetailsViewModel

class ParcelLocationDirectionCoroutine(
    private val viewModel: ParcelDetailsViewModel,
) {


     fun CoroutineScope.run() {
        viewModel.withState(this) { viewState ->
            viewState.baseDelivery?.let { delivery ->
                viewModel.viewModelScope.launch {
                    ParcelDirectionCoroutine(viewModel, delivery).run()
                }
            }
        }
    }
}
