/*
 * Immutable form state for setting a password. Every rule starts unmet, so allRequirementsMet
 * stays false until the checks pass; an empty map would count as all met.
 */
package password

import app.security.password.PasswordRule

internal data class SetPasswordViewState(
    internal val agreed: Boolean = false,
    internal val password: String = "",
    internal val passwordRequirementsMap: Map<PasswordRule, Boolean> = PasswordRule.values().associateWith { false }
) {
    internal fun allRequirementsMet():Boolean = passwordRequirementsMap.values.all { it }
}
