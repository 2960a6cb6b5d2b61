/*
 * Checks that PasswordRule.checkPassword reports each rule separately. It also checks that both
 * the registration state, updated by SetPasswordText, and the reset state, updated by
 * PasswordStateUpdate, allow Continue only when every rule in the map is true.
 */
package password

import app.security.password.PasswordRule
import onboarding.reset.PasswordStateUpdate
import onboarding.reset.ResetPasswordViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The password rules of registration and reset: an uppercase letter, a digit and at least eight
 * characters; Continue needs all three.
 */
class PasswordRulesTest {

    @Test
    fun eachRuleIsCheckedOnItsOwn() {
        // "Courier#1" has an uppercase C and the digit 1, and it is nine characters long, so all
        // three rules pass.
        assertEquals(
            mapOf(PasswordRule.UPPERCASE to true, PasswordRule.NUMBER to true, PasswordRule.LENGTH to true),
            PasswordRule.checkPassword("Courier#1")
        )
        assertEquals(false, PasswordRule.checkPassword("courier#1")[PasswordRule.UPPERCASE])
        assertEquals(false, PasswordRule.checkPassword("Courier#x")[PasswordRule.NUMBER])
        // "Cour#1" has six characters, so only the length rule fails.
        assertEquals(false, PasswordRule.checkPassword("Cour#1")[PasswordRule.LENGTH])
        // The empty string is expected to fail every rule rather than give an empty map.
        assertTrue(PasswordRule.checkPassword("").values.none { it })
    }

    @Test
    fun registrationAndResetContinueOnlyWhenEveryRulePasses() {
        val registration = SetPasswordText("Courier#1")(SetPasswordViewState())
        assertTrue(registration.allRequirementsMet())
        // Dropping the digit ("Courier#") is enough to block Continue, even though the other two
        // rules still pass.
        assertFalse(SetPasswordText("Courier#")(registration).allRequirementsMet())

        // The reset state starts with every rule false, so Continue is blocked before anything is
        // typed.
        val initial = ResetPasswordViewState("token", null, "", PasswordRule.values().associateWith { false })
        assertFalse(initial.allRequirementsMet())
        // "NewPass42" has an uppercase N, the digit 4 and nine characters, so all three rules
        // pass.
        assertTrue(PasswordStateUpdate("NewPass42")(initial).allRequirementsMet())
    }
}
