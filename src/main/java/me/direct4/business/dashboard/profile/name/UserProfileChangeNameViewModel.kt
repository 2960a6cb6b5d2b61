/*
 * Keeps the change-name screen's state, seeded synchronously from LocalSettings. Each
 * NameChangeAction maps either to a state update or to a launched requestSaveChanges call that
 * receives the view model itself.
 */
package me.direct4.business.dashboard.profile.name

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.profile.name.ChangeNameState
import app.profile.name.NameChangeAction
import app.profile.name.UiEvent
import app.profile.name.requestSaveChanges
import app.profile.name.SetFirstNameStateLambda
import app.profile.name.SetLastNameStateLambda
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import app.data.local.GetUserLastNameLambda
import app.data.local.LocalSettings
import app.data.local.UserFirstNameFlowFetch

class UserProfileChangeNameViewModel(
    val userRepository: UserRepository,
    val tracking: CompositeTracker,
    localSettings: LocalSettings
) : BaseReduxViewModel<ChangeNameState, NameChangeAction, UiEvent>(
    run {
        /**
         * Both names are read with runBlocking on the constructing thread, and null becomes an
         * empty string. Each value seeds both the original and the new field, so the fragment's
         * save button starts disabled.
         */
        val userFirstName = runBlocking { UserFirstNameFlowFetch(localSettings)() } ?: ""
        val userLastName = runBlocking { GetUserLastNameLambda(localSettings)(this) } ?: ""
        ChangeNameState(
            originalFirstName = userFirstName,
            originalLastName = userLastName,
            newFirstName = userFirstName,
            newLastName = userLastName,
            loading = true
        )
    }
) {
    override fun reduce(action: NameChangeAction) {
        when (action) {
            is NameChangeAction.ChangeFirstNameAction -> launchSetState(viewModelScope, SetFirstNameStateLambda(action))
            is NameChangeAction.ChangeLastNameAction -> launchSetState(viewModelScope, SetLastNameStateLambda(action))
            // ResetAction and DismissAction take the same path: each launches requestSaveChanges
            // in viewModelScope, which is cancelled when the view model is cleared.
            NameChangeAction.ResetAction -> viewModelScope.launch { requestSaveChanges(this@UserProfileChangeNameViewModel) }
            NameChangeAction.DismissAction -> viewModelScope.launch { requestSaveChanges(this@UserProfileChangeNameViewModel) }
        }
    }
}
