/*
 * Turns each SetPasswordAction from the fragment into state changes or handler runs. Password text
 * and checkbox changes become SetPasswordText and SetAgreed state updates through launchSetState.
 * Clicks run a handler against the current state through withState, and each handler receives this
 * view model.
 */
package me.direct4.business.onboarding.registration.password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import password.ContinueClickHandler
import password.ParcelAction
import password.PrivacyPolicyHandler
import password.SetAgreed
import password.SetPasswordAction
import password.SetPasswordText
import password.SetPasswordViewState
import password.TermsHandler

@HiltViewModel
internal class SetPasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : BaseReduxViewModel<SetPasswordViewState, SetPasswordAction, ParcelAction>(SetPasswordViewState()) {
    /**
     * This is read at construction, so a missing "userToken" argument makes creating the view
     * model fail with a NullPointerException.
     */
    val userToken = savedStateHandle.get<String>("userToken")!!

    override fun reduce(action: SetPasswordAction) {
        when (action) {
            is SetPasswordAction.PasswordInputAction -> launchSetState(viewModelScope, SetPasswordText(action.password))
            is SetPasswordAction.TermsAndConditionsChange -> launchSetState(viewModelScope, SetAgreed(action.agreed))
            // BackClick shares ContinueClickHandler with ContinueClick, so the error dialog's
            // TRY_AGAIN reruns the continue logic.
            SetPasswordAction.ContinueClick,
            SetPasswordAction.BackClick -> withState(viewModelScope, ContinueClickHandler(this))
            SetPasswordAction.PrivacyPolicyClick -> withState(viewModelScope, PrivacyPolicyHandler(this))
            SetPasswordAction.TermsAndConditionsClick -> withState(viewModelScope, TermsHandler(this))
        }
    }
}
