/*
 * Handles going back. On the first step it submits an unconfirmed exit; on any later step it
 * lowers stepNum through DecrementLoadingCount in viewModelScope.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

fun onActionFlow(coroutineScope: CoroutineScope, model: ObvaZaViewModel) {
    model.withState(coroutineScope) { viewState ->
        if (viewState.stepNum == 1) model.submitAction(ParcelAction.ExitAction(confirmed = false))
        else model.launchSetState(model.viewModelScope, DecrementLoadingCount)

    }
}
