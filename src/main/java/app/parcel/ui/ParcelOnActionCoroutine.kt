/*
 * Reads the current details state and launches ParcelLocationCoroutine in viewModelScope with that
 * snapshot.
 */
package app.parcel.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.details.ParcelDetailsViewModel

class ParcelOnActionCoroutine(
    private val viewModel: ParcelDetailsViewModel,
) {

     fun CoroutineScope.run() {


        // No null check happens here, so a missing baseDelivery makes the launched coroutine
        // throw.
        viewModel.withState(this) { viewState ->
            viewModel.viewModelScope.launch {
                ParcelLocationCoroutine(viewModel, viewState).run()
            }
        }

    }
}
