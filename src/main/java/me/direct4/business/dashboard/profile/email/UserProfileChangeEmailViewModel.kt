/*
 * Holds the change-email screen's state as a redux-style view model. The initial state is read
 * synchronously from LocalSettings before construction finishes. Each ProfileEditAction then
 * becomes either a state reducer or a launched side-effect coroutine.
 */
package me.direct4.business.dashboard.profile.email

import androidx.lifecycle.viewModelScope
import app.profile.email.ChangedEmailReducer
import app.profile.email.ChangedPasswordReducer
import app.profile.email.EmailAction
import app.profile.email.collectResetEvents
import app.profile.email.onActionEmailFlow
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

class UserProfileChangeEmailViewModel(
    val userRepository: UserRepository,
    val localSettings: LocalSettings
) : BaseReduxViewModel<UserProfileChangeEmailViewState, ProfileEditAction, EmailAction>(
    run {
        /**
         * runBlocking blocks the constructing thread until the stored email is read. A null result
         * becomes an empty string, and that value seeds both newEmail and originalEmail, so the
         * edit starts unchanged.
         */
        val email = runBlocking { UserEmailFlowFetch(localSettings)() } ?: ""
        /**
         * The pending change comes from userNewEmail, not from the edited field, and null here
         * also becomes empty.
         */
        val newEmail = localSettings.userNewEmail() ?: ""
        val emailUpdateDate = runBlocking { UserEmailDateFlowFetch(localSettings)() }
        /**
         * Every PasswordRule starts mapped to false and the password starts empty, so no
         * requirement counts as met yet.
         */
        UserProfileChangeEmailViewState(
            loading = false,
            emailChangedDate = emailUpdateDate,
            errorMessage = null,
            newEmail = email,
            originalEmail = email,
            pendingEmailChange = newEmail,
            password = "",
            passwordRequirementsMap = PasswordRule.values().associateWith { false }
        )
    }
) {
    override fun reduce(action: ProfileEditAction) {
        when (action) {
            is ProfileEditAction.ChangedEmail -> launchSetState(viewModelScope, ChangedEmailReducer(action))

            is ProfileEditAction.ChangedPassword -> launchSetState(viewModelScope, ChangedPasswordReducer(action))

            // Discard and Submit run in viewModelScope, so they are cancelled when the ViewModel
            // is cleared. Submit saves the change; Discard asks the screen to shake the password.
            ProfileEditAction.Discard -> viewModelScope.launch { collectResetEvents() }

            ProfileEditAction.Submit -> viewModelScope.launch { onActionEmailFlow(this) }
        }
    }
}
