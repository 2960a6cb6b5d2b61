/*
 * Checks when profile forms may be sent, using their view states and the password reducer
 * directly. The email helper builds an e-mail change state with a fixed current address, an empty
 * password and every password rule false. The tests then vary only the new address. The reducer
 * test feeds typed passwords through ChangedPasswordReducer and reads the recomputed rule map. The
 * delete tests build DeleteAccountConfirmationViewState with different password and loading
 * values.
 */
package me.direct4.business.dashboard.profile

import account.delete.DeleteAccountConfirmationViewState
import app.profile.email.ChangedPasswordReducer
import app.profile.email.ProfileEditAction
import app.profile.email.UserProfileChangeEmailViewState
import app.security.password.PasswordRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * When the profile's forms may be sent: an e-mail change needs a new, well-formed address (and its
 * password checked against the password rules); deleting the account needs the password typed and
 * no request running.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    /**
     * Every PasswordRule starts false, so the reducer test shows that the reducer itself sets the
     * rules to true.
     */
    private fun email(newEmail: String) = UserProfileChangeEmailViewState(
        false, null, null, "ana@company.example", newEmail, "", "",
        PasswordRule.values().associateWith { false }
    )

    @Test
    fun emailChangeNeedsANewValidAddress() {
        // A new address equal to the current one is rejected, and so are an empty one and one
        // without an at-sign; only a different, well-formed address passes.
        assertFalse(email("ana@company.example").canSubmitEmailChange())
        assertFalse(email("").canSubmitEmailChange())
        assertFalse(email("ana-at-company").canSubmitEmailChange())
        assertTrue(email("ana@other.example").canSubmitEmailChange())
    }

    @Test
    fun typedPasswordIsCheckedAgainstTheRules() {
        // Courier1 meets every rule, so each map value becomes true; the reducer also stores the
        // typed text as the password.
        val state = ChangedPasswordReducer(ProfileEditAction.ChangedPassword("Courier1")).invoke(email("ana@other.example"))
        assertEquals("Courier1", state.password)
        assertTrue(state.passwordRequirementsMap.values.all { it })
        // The reducer runs on the already-valid state, so the false rules show the map is
        // recomputed rather than merged with the old one.
        val weak = ChangedPasswordReducer(ProfileEditAction.ChangedPassword("short")).invoke(state)
        assertFalse(weak.passwordRequirementsMap.values.all { it })
    }

    @Test
    fun deletingNeedsThePasswordAndNoRequestRunning() {
        assertFalse(DeleteAccountConfirmationViewState().canSubmit)
        assertTrue(DeleteAccountConfirmationViewState(password = "x").canSubmit)
        // A running request blocks sending even with a password typed, and it also turns isEnabled
        // off.
        assertFalse(DeleteAccountConfirmationViewState(loading = true, password = "x").canSubmit)
        assertFalse(DeleteAccountConfirmationViewState(loading = true, password = "x").isEnabled)
    }
}
