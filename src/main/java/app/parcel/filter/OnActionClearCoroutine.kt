/*
 * Reads the current state, then in the view model's scope emits ClearSelection when nothing is
 * selected, or NavigateBack with the selection otherwise.
 */
package app.parcel.filter

import androidx.lifecycle.viewModelScope
import app.util.isNoneSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

fun onActionClearCoroutine(
    receiver: CoroutineScope,
    model: GaltaRenSitesViewModel
) = model.withState(receiver) { state ->
    when {
        // The launched coroutine runs after withState returns and uses the state snapshot read
        // here.
        state.selectedItems.isNoneSelected ->
            model.viewModelScope.launch {
                emitNoSelectionEventCoroutine(model)
            }
        else ->
            model.viewModelScope.launch {
                emitSelectionEventCoroutine(model, state)
            }
    }
}
