/*
 * Holds the password screen state, seeded from the msisdn in saved state (a missing value makes !!
 * throw), and sends each InputAction to a suspend handler launched in viewModelScope.
 */
package me.direct4.business.onboarding.signin.password

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import kotlinx.coroutines.launch
import app.password.base.Effect
import app.password.base.InputAction
import app.password.base.onActionSuspend
import app.password.base.onContinueSuspend
import app.password.base.requestResetPasswordSuspend
import app.password.base.PasswordInputViewState
import app.repository.UserRepository

class PasswordInputViewModel(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    context: Context,
) : BaseReduxViewModel<PasswordInputViewState, InputAction, Effect>(
    PasswordInputViewState(
            msisdn = savedStateHandle["msisdn"]!!, password = "", byEmail = false, openCheck = false, processing = false)
) {

    override fun reduce(action: InputAction) {
        when (action) {
        // Back reuses the flags stored by the last ResetPassword; before one arrives, both are
        // false.
        InputAction.Back -> {
            val byEmail = state.value.byEmail
            val openCheck = state.value.openCheck
            viewModelScope.launch {
                requestResetPasswordSuspend(byEmail, openCheck)
            }
        }
        InputAction.Continue -> viewModelScope.launch {
            // Inside launch, this is the coroutine's scope, not the view model.
            onContinueSuspend(this)
        }
        is InputAction.PasswordInput -> viewModelScope.launch {
            onActionSuspend(action)
        }
        is InputAction.ResetPassword -> {
            // The state update and the reset request are separate launches. The request takes its
            // flags from the action, so it does not wait for the state to change.
            launchSetState(viewModelScope) { copy(byEmail = action.byEmail, openCheck = action.openCheck) }
            viewModelScope.launch {
                requestResetPasswordSuspend(action.byEmail, action.openCheck)
            }
        }
        }
    }

}
