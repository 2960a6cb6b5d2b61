package onboarding.msisdn.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel
import phone.PhoneNumbers

class MsisdnOnContinueCoroutine(
    private val viewModel: MsisdnInputViewModel,
) {

     fun CoroutineScope.run() {

        viewModel.withState(this) { state ->
            when {
                // Valid but loading matches no branch, so repeated taps send no second code.
                state.isValid && !state.isLoading -> {
                    val msisdn = PhoneNumbers.normalize(state.phoneNumber)
                    viewModel.viewModelScope.launch { viewModel.sendVerificationCode(msisdn) }
                }
                // An invalid number sends Finish instead of a code.
                !state.isValid -> {
                    viewModel.viewModelScope.launch {
                        MsisdnNavigateEventCoroutine(viewModel).run()
                    }
                }
            }
        }

    }
}
