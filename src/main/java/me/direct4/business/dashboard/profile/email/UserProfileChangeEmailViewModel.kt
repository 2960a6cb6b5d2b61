package me.direct4.business.dashboard.profile.email

import androidx.lifecycle.viewModelScope
import app.profile.email.ChangedEmailReducer
import app.profile.email.ChangedPasswordReducer
import app.profile.email.CollectResetEvents
import app.profile.email.OnActionEmailFlow
import app.profile.email.ProfileEditAction
import app.profile.email.UserProfileChangeEmailViewState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.security.password.PasswordRule
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import app.data.local.LocalSettings
import app.data.local.UserEmailDateFlowFetch
import app.data.local.UserEmailFlowFetch
import app.data.local.UserNewEmailSuspend

class UserProfileChangeEmailViewModel(
    val userRepository: UserRepository,
    val localSettings: LocalSettings
) : BaseReduxViewModel<UserProfileChangeEmailViewState, ProfileEditAction>(
    run {
        /**
         * Stored values are read synchronously, so the first state exists before construction
         * ends; this blocks the constructing thread. A missing email becomes an empty string.
         */
        val email = runBlocking(block = UserEmailFlowFetch(localSettings, null)) ?: ""
        val newEmail = runBlocking(block = UserNewEmailSuspend(localSettings, null)) ?: ""
        val emailUpdateDate = runBlocking(block = UserEmailDateFlowFetch(localSettings, null))
        /**
         * Original and current email start equal, and every password rule starts unmet.
         */
        UserProfileChangeEmailViewState(
            isLoading = false,
            emailUpdateDate = emailUpdateDate,
            emailInValidationError = null,
            currentEmail = email,
            emailOriginal = email,
            emailUpdated = newEmail,
            emailPasswordOriginal = "",
            rules = PasswordRule.values().associateWith { false }
        )
    }
) {
    override fun reduce(action: ProfileEditAction) {
        when (action) {
            is ProfileEditAction.ChangedEmail -> launchSetState(viewModelScope, ChangedEmailReducer(action))

            is ProfileEditAction.ChangedPassword -> launchSetState(viewModelScope, ChangedPasswordReducer(action))

            // Discard and Submit run in viewModelScope, so they are cancelled when the ViewModel
            // is cleared.
            ProfileEditAction.Discard -> viewModelScope.launch(block = OnActionEmailFlow(this, null))

            ProfileEditAction.Submit -> viewModelScope.launch(block = CollectResetEvents(this, null))
        }
    }
}
