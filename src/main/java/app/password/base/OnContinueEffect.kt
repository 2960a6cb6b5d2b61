/*
 * Suspends while sending NavigateBack through the view model's event channel.
 */
package app.password.base

import me.direct4.business.onboarding.signin.password.PasswordInputViewModel

suspend fun PasswordInputViewModel.onContinueEffect() =
    eventChannel.send(NavigateBack)
