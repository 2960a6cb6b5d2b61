/*
 * Reads the current view state through withState on the given scope. It then sends a
 * ResetToDefaultAction holding the default and old filter states.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

fun resetToDefaultCoroutine(viewModel: GaltaRenViewModel, scope: CoroutineScope) {
    viewModel.withState(scope) {
        // The send is launched in viewModelScope, not in the scope that was passed in.
        viewModel.viewModelScope.launch {
            viewModel.eventChannel.send(ResetToDefaultAction(it.defaultFilterState, it.oldState))
        }
    }
}
