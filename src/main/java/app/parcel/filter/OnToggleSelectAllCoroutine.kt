/*
 * Reads the current state and launches toggleSelectAllCoroutine with that snapshot in the view
 * model's scope, so the toggle is decided by the state seen here.
 */
package app.parcel.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel

fun onToggleSelectAllCoroutine(
    receiver: CoroutineScope,
    model: GaltaRenSitesViewModel
) = model.withState(receiver) { state ->
    model.viewModelScope.launch {
        toggleSelectAllCoroutine(model, state)
    }
}
