/*
 * Holds the reset-password state and turns incoming actions into state updates or launched work.
 * It starts with the reset token from saved state, no phone number, an empty password and every
 * rule unmet. The username fetch is launched right away from init. Password text is passed to
 * PasswordStateUpdate, and retries go to the launchers.
 */
package me.direct4.business.onboarding.reset

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.security.password.PasswordRule
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import onboarding.reset.FetchUsernameLauncher
import onboarding.reset.PasswordStateUpdate
import onboarding.reset.ResetEvent
import onboarding.reset.ResetPasswordAction
import onboarding.reset.ResetPasswordViewState
import onboarding.reset.SubmitNewPasswordLauncher

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : BaseReduxViewModel<ResetPasswordViewState, ResetPasswordAction, ResetEvent>(
    ResetPasswordViewState(
        resetToken = savedStateHandle["resetToken"]!!,
        msisdn = null,
        password = "",
        passwordRequirementsMap = PasswordRule.values().associateWith { false }
    )
) {
    init {
        withState(viewModelScope, FetchUsernameLauncher(this))
    }

    // Dismiss and Cancel both fetch the username again, and Retry and Back both submit the
    // password; any other action does nothing.
    override fun reduce(action: ResetPasswordAction) {
        when (action) {
            ResetPasswordAction.Dismiss, ResetPasswordAction.Cancel ->
                withState(viewModelScope, FetchUsernameLauncher(this))

            ResetPasswordAction.Retry, ResetPasswordAction.Back ->
                withState(viewModelScope, SubmitNewPasswordLauncher(this))

            is ResetPasswordAction.PasswordInputAction ->
                launchSetState(viewModelScope, PasswordStateUpdate(action.password))

            else -> {}
        }
    }
}
