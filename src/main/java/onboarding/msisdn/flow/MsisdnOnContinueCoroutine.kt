/*
 * Chooses what Continue does from a snapshot of the input state. Valid input starts a registration
 * check; invalid input sends Finish.
 */
package onboarding.msisdn.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel
import app.util3.AppUtils

fun CoroutineScope.msisdnOnContinueCoroutine(
    viewModel: MsisdnInputViewModel,
) {

        viewModel.withState(this) { state ->
            when {
                // When valid and loading, neither branch matches, so a repeated tap starts no
                // second check.
                state.isValid && !state.isLoading -> {
                    val msisdn = AppUtils.normalizePhoneNumber(state.phoneNumber)
                    viewModel.viewModelScope.launch { checkRegistrationCompleted(viewModel, msisdn) }
                }
                // This branch runs whatever isLoading is.
                !state.isValid -> {
                    viewModel.viewModelScope.launch {
                        MsisdnNavigateEventCoroutine(viewModel).run()
                    }
                }
            }
        }

}
