/*
 * Stores the typed text in state; the action must be PasswordInput, since any other subtype fails
 * the cast.
 */
package app.password.base

import me.direct4.business.onboarding.signin.password.PasswordInputViewModel

suspend fun PasswordInputViewModel.onActionSuspend(
    action: InputAction
) =
    setStateSuspend { copy(password = (action as InputAction.PasswordInput).password) }
