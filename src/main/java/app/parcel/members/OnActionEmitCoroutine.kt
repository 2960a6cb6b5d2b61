/*
 * Emits either a clear event or a selection-changed event, chosen by isNoneSelected on the current
 * selection.
 */
package app.parcel.members

import androidx.lifecycle.viewModelScope
import app.util.isNoneSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.onActionEmitCoroutine(
    scope: CoroutineScope
) = withState(scope) { state ->
    if (state.selected.isNoneSelected) {
        // Each send runs in its own coroutine on viewModelScope, so this returns without waiting
        // for delivery.
        viewModelScope.launch {
            emitClearEventCoroutine()
        }
    } else {
        viewModelScope.launch {
            emitSelectionChangedCoroutine(state)
        }
    }
}
