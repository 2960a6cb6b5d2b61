/*
 * Click handler that ignores the view state and sends OpenPrivacyPolicy on the event channel from
 * a coroutine launched in the view model's scope.
 */
package password

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.onboarding.registration.password.SetPasswordViewModel

internal class PrivacyPolicyHandler(private val viewModel: SetPasswordViewModel) :
    (SetPasswordViewState) -> Unit {
    override fun invoke(state: SetPasswordViewState) {
        viewModel.viewModelScope.launch {
            viewModel.eventChannel.send(OpenPrivacyPolicy)
        }
    }
}
