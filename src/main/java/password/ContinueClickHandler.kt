/*
 * Handles the continue click on the set-password screen. If the form is incomplete, it sends one
 * warning event. Otherwise it completes registration with the user token, the password and a
 * language taken from the device locale, and reports the outcome on the view model's event
 * channel.
 */
package password

import androidx.lifecycle.viewModelScope
import result.Result
import app.language.SupportedLanguage
import kotlinx.coroutines.launch
import me.direct4.business.onboarding.registration.password.SetPasswordViewModel
import java.util.Locale

internal class ContinueClickHandler(private val viewModel: SetPasswordViewModel) :
    (SetPasswordViewState) -> Unit {

    override fun invoke(state: SetPasswordViewState) {
        if (!state.agreed || !state.allRequirementsMet()) {
            viewModel.viewModelScope.launch {
                // Requirements are checked first, so when both checks fail only
                // ShowRequirementsNotMet is sent.
                if (!state.allRequirementsMet())
                    viewModel.eventChannel.send(ShowRequirementsNotMet) else if (!state.agreed) viewModel.eventChannel.send(
                    ShowTermsNotAgreed
                )
            }

        } else {
            viewModel.viewModelScope.launch {
                val language =
                    Locale.getDefault().language
                // For example, a locale language of "de" picks the entry whose code matches it
                // ignoring case; no match falls back to ENGLISH.
                val supportedLanguage =
                    SupportedLanguage.values().find { it.code.equals(language, ignoreCase = true) }
                        ?: SupportedLanguage.ENGLISH
                viewModel.userRepository.completeRegistration(
                    token = viewModel.userToken,
                    language = supportedLanguage,
                    password = state.password
                ).apply {
                    // A result that is neither Success nor ErrorResult sends no event.
                    if (this is Result.Success)
                        viewModel.eventChannel.send(PasswordSetSuccess)
                    else {
                        if (this is Result.ErrorResult)
                            viewModel.eventChannel.send(
                                ShowApiError(this)
                            )
                    }
                }
            }
        }
    }
}
