/*
 * Keeps the verification screen's state, which starts from the msisdn argument. It turns the
 * fragment's OtpViewEvents into state updates or a verifyVerificationCode call.
 */
package me.direct4.business.onboarding.registration.otp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.onboarding.otp.OtpViewEvent
import app.onboarding.otp.OtpViewState
import app.onboarding.otp.SetVerificationCodeState
import app.onboarding.otp.ViewEffect
import app.onboarding.otp.verifyVerificationCode
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OtpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : BaseReduxViewModel<OtpViewState, OtpViewEvent, ViewEffect>(
    initialState = OtpViewState(
        savedStateHandle["msisdn"]!!,
        "",
        false,
        false
    )
) {
    /**
     * Reduces events
     */
    override fun reduce(action: OtpViewEvent) {
        // Code edits update the state. CodeCleared calls verifyVerificationCode in viewModelScope.
        when (action) {
            is OtpViewEvent.ChangedVerificationCode -> launchSetState(viewModelScope, SetVerificationCodeState(action))
            is OtpViewEvent.CodeCleared -> viewModelScope.launch { verifyVerificationCode() }
        }
    }
}
