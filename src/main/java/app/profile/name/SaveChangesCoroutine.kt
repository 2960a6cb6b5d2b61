/*
 * Sends the new names to the repository. A result that unwraps to true is tracked and then emits
 * NameSavedEvent. An ErrorResult emits SaveErrorEvent instead.
 */
package app.profile.name

import androidx.lifecycle.viewModelScope
import app.analytics.Event
import result.Result
import app.util.unwrapValue
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.profile.name.UserProfileChangeNameViewModel

suspend fun saveChanges(
    viewModel: UserProfileChangeNameViewModel,
    firstName: String,
    lastName: String
) {

    val result = viewModel.userRepository.updateName(firstName, lastName)
    if (result.unwrapValue(false)) {
        viewModel.tracking.track(Event.ChangedUserNameEvent)
        val viewModelScope = viewModel.viewModelScope
        viewModelScope.launch {
            viewModel.eventChannel.emit(NameSavedEvent)
        }
    } else if (result is Result.ErrorResult) {
        val viewModelScope = viewModel.viewModelScope
        // Like the success branch, the emit runs in its own coroutine in viewModelScope.
        viewModelScope.launch {
            viewModel.eventChannel.emit(SaveErrorEvent(result))
        }
    }
}
