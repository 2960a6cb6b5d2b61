/*
 * Immutable reset-password screen state, replaced only through copy.
 */
package onboarding.reset

import app.security.password.PasswordRule

data class ResetPasswordViewState(
    val resetToken: String,
    val msisdn: String?,
    val password: String,
    val passwordRequirementsMap: Map<PasswordRule, Boolean>
) {
    /**
     * True when no rule maps to false; an empty map counts as met.
     */
    fun allRequirementsMet() = !passwordRequirementsMap.any { !it.value }
}
