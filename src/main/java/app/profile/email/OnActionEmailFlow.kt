/*
 * Runs the submit flow from a snapshot of state, which supplies the email and password. It
 * switches loading on and runs the repository update. On success, local settings and state take
 * the new email before a ChangeEmail event is sent; on failure, a SaveFailed event carries the
 * error.
 */
package app.profile.email

import androidx.lifecycle.viewModelScope
import app.data.local.UserEmailDateFlowFetch
import app.data.local.UserEmailDateWriter
import app.data.local.UserNewEmailSetter
import app.util.getSuccessValue
import kotlinx.coroutines.runBlocking
import result.Result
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
            // Any value other than true, including a failed result, takes the else branch, which
            // treats the result as an ErrorResult.
            when (getSuccessValue(emailUpdateResult)) {
                true -> {
                    viewModelScope.launch {
                        setState {
                            // Settings are written first and read back below, so state mirrors
                            // what was stored; runBlocking blocks inside the reducer.
                            runBlocking { UserEmailDateWriter(localSettings, System.currentTimeMillis())() }
                            runBlocking { localSettings.UserNewEmailSetter(newEmail) }

                            copy(
                                newEmail = localSettings.userNewEmail()!!,
                                pendingEmailChange = localSettings.userNewEmail()!!,
                                emailChangedDate = runBlocking { UserEmailDateFlowFetch(localSettings)() },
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
                        eventChannel.send(SaveFailed(emailUpdateResult as Result.ErrorResult))
                    }
                }
            }
            // Runs without waiting for the coroutines launched in either branch, so loading may
            // clear before the state update or the event.
            launchSetState(viewModelScope, SetSaveIdle)
        }
    }
}
