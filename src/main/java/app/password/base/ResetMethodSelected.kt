/*
 * Reset-method picker callback forwarding the choice to the view model as a ResetPassword action.
 */
package app.password.base

import me.direct4.business.onboarding.signin.password.PasswordInputFragment
import onboarding.PasswordResetMethodFragment

class ResetMethodSelected(
    private val fragment: PasswordInputFragment
) : (PasswordResetMethodFragment.ResetMethod) -> Unit {
    override fun invoke(
        method: PasswordResetMethodFragment.ResetMethod
    ) {
        // EMAIL gives byEmail true, any other method false; openCheck is always true.
        fragment.viewModel.onAction(
            InputAction.ResetPassword(
                method == PasswordResetMethodFragment.ResetMethod.EMAIL,
                true
            )
        )
    }
}
