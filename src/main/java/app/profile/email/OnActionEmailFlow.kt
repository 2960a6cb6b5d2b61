package app.profile.email

import androidx.lifecycle.viewModelScope
import app.util.getSuccessValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailViewModel

/**
 * Saves the entered email change using the current state and reports the outcome as an event.
 */
internal fun UserProfileChangeEmailViewModel.onActionEmailFlow(scope: CoroutineScope) {
    withState(scope) { state ->
        val newEmail = state.newEmail
        val password = state.password

        val user = state.originalEmail

        viewModelScope.launch {
            launchSetState(viewModelScope, SetSavingState)

            val emailUpdateResult = userRepository.updateUserEmail(newEmail, password)
            when (emailUpdateResult.getSuccessValue()) {
                true -> {
                    viewModelScope.launch {
                        setState {
                            localSettings.userEmailDate = System.currentTimeMillis()
                            localSettings.pref_current_user_email = newEmail

                            copy(
                                newEmail = localSettings.userNewEmails!!,
                                allSavedEmails = localSettings.userNewEmails!!,
                                userEmailDate = localSettings.userEmailDate,
                            )
                        }
                        eventChannel.send(ChangeEmail(
                            originalEmail = user,
                            newEmail = newEmail
                        ))
                    }
                }
                else -> {
                    viewModelScope.launch {
                        eventChannel.send(SaveFailed(emailUpdateResult.asError()))
                    }
                }
            }
            launchSetState(viewModelScope, SetSaveIdle)
        }
    }
}
