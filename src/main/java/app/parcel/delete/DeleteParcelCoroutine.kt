/*
 * Launches in viewModelScope a request that removes all parcels in the view state from the
 * company's deliveries, then reports the outcome as an event.
 */
package app.parcel.delete

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.launch
import me.direct4.business.parcel.delete.DeleteParcelViewModel

fun DeleteParcelViewModel.deleteParcelCoroutine() = viewModelScope.launch {
    setState { copy(processingRequest = true) }
    val companyId = viewState.value.companyId
    // For example, parcels with deliveryIds 4 and 7 give the list [4, 7].
    val deliveryIds = ArrayList(viewState.value.parcels.map { it.deliveryId })
    // A result other than Success or ErrorResult emits nothing.
    when (val result = deliveriesRepository.removeDeliveries(companyId = companyId, deliveryIds = deliveryIds)) {
        is Result.Success -> events.emit(ParcelsDeleted)
        is Result.ErrorResult -> events.emit(ShowRequestError(result))
        else -> {}
    }
    // The flag is cleared after both Success and ErrorResult.
    setState { copy(processingRequest = false) }
}
