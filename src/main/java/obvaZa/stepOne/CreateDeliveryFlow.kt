/*
 * Reads a snapshot of the view state through withState on the given scope. It then launches the
 * create call in the view model's own scope with that snapshot.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

fun createDeliveryFlow(coroutineScope: CoroutineScope, model: ObvaZaViewModel) {
    model.withState(coroutineScope) { viewState ->
        model.viewModelScope.launch {
            createDeliveryCoroutine(model, viewState)
        }
    }
}
