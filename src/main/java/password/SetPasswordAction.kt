/*
 * The user actions the set-password screen can raise; the two data classes carry the typed
 * password and the new agreed flag.
 */
package password

internal sealed class SetPasswordAction {

    internal object ContinueClick: SetPasswordAction()
    internal object TermsAndConditionsClick: SetPasswordAction()
    internal object PrivacyPolicyClick: SetPasswordAction()
    internal data class PasswordInputAction(val password: String): SetPasswordAction()
    internal data class TermsAndConditionsChange(val agreed: Boolean): SetPasswordAction()
    internal object BackClick: SetPasswordAction()
}
