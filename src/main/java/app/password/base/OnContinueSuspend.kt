/*
 * Handles Continue from the current state: a non-empty password starts sign-in in viewModelScope,
 * while an empty one emits NavigateBack instead.
 */
package app.password.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.onboarding.signin.password.PasswordInputViewModel

fun PasswordInputViewModel.onContinueSuspend(
    scope: CoroutineScope
) =
    withState(scope) {
        if (it.password.isNotEmpty()) viewModelScope.launch {
            signInWithPasswordSuspend(it.password)
        } else viewModelScope.launch {
            onContinueEffect()
        }
    }
