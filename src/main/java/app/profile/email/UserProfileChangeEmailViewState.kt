/*
 * Holds the email-change screen's fields and decides whether the new email may be submitted.
 */
package app.profile.email

import android.text.TextUtils
import android.util.Patterns
import app.security.password.PasswordRule

data class UserProfileChangeEmailViewState(
    val loading: Boolean,
    val emailChangedDate: Long?,
    val errorMessage: String?,
    val originalEmail: String,
    val newEmail: String,
    val pendingEmailChange: String,
    val password: String,
    val passwordRequirementsMap: Map<PasswordRule, Boolean>,
) {
    /**
     * True only when newEmail differs from originalEmail, is non-empty and matches
     * Patterns.EMAIL_ADDRESS. For example, an unchanged address or "a@" gives false. Password
     * fields play no part.
     */
    fun canSubmitEmailChange(): Boolean {
            return this.originalEmail != this.newEmail && !TextUtils.isEmpty(this.newEmail) && Patterns.EMAIL_ADDRESS.matcher(
                this.newEmail,
            ).matches()
        }
}
