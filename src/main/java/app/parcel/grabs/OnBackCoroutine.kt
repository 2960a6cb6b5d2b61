package app.parcel.grabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.grabs.UpForGrabsViewModel

/**
 * Back handling: leaves multi-select mode when it is active, otherwise emits
 * [UpForGrabsAction2.Back]. Each branch runs in its own coroutine.
 */
fun UpForGrabsViewModel.onBackCoroutine(scope: CoroutineScope) {
    // The branch is picked from this snapshot, before either coroutine runs, so later state
    // changes do not alter it.
    withState(scope) { state ->
        if (state.inMultiSelectMode) {
            // Both branches launch on viewModelScope rather than the scope passed in.
            viewModelScope.launch {
                setStateSuspend {
                    copy(inMultiSelectMode = false)
                }
            }
        } else {
            viewModelScope.launch {
                events.send(UpForGrabsAction2.Back)
            }
        }
    }
}
