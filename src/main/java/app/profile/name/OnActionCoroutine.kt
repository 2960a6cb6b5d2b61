/*
 * Takes the current state from withState and launches saveChanges with the typed first and last
 * names. The launch is in viewModelScope, so the save runs in the view model's scope rather than
 * the caller's.
 */
package app.profile.name

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.profile.name.UserProfileChangeNameViewModel

suspend fun CoroutineScope.requestSaveChanges(
    viewModel: UserProfileChangeNameViewModel
) {
    viewModel.withState(this) { state ->
        viewModel.viewModelScope.launch {
            saveChanges(
                viewModel,
                state.newFirstName,
                state.newLastName
            )
        }

    }
}
