/*
 * Deletes the profile with the password held in the current state, then emits DeleteSucceeded or
 * DeleteFailed.
 */
package account.delete

import result.Result
import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel

internal suspend fun DeleteAccountConfirmationViewModel.deleteUserProfileCoroutine() {
    val password = state.value.password
    // Any result other than Result.Success is emitted as a DeleteFailed event.
    when (val result = userRepository.deleteUserProfile(password)) {
        is Result.Success -> eventChannel.emit(DeleteSucceeded)
        else -> eventChannel.emit(DeleteFailed(result as Result.ErrorResult))
    }
}
