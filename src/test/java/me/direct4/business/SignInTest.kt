/*
 * Each test drives a sign-in, reset, registration or sign-out flow through the screens. Most tests
 * start from AppRun() with no one signed in. Whatever a user would receive outside the app, such
 * as the reset token or the SMS code, the tests read from `app.server`. Links are fed back in with
 * `relaunch`. Server state is also changed mid-test through `server.inspect`, to set up cases such
 * as a user with no memberships.
 */
package me.direct4.business

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Sign-in, registration and sign-out, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Continue is clicked only once it is enabled, because the button follows the number's
     * validation, which may not settle as soon as the text is typed.
     */
    private fun AppRun.enterNumber(msisdn: String) {
        waitForDestination(R.id.msisdnInputFragment)
        type(R.id.edt_phone_number, msisdn)
        waitFor("continue enabled") { view<View>(R.id.continue_button).isEnabled }
        click(R.id.continue_button)
    }

    @Test
    fun signInWithPassword() = AppRun().use { app ->
        app.enterNumber("+38640111222")
        app.waitForDestination(R.id.passwordInputFragment)
        app.type(R.id.edt_password, "Courier#1")
        app.click(R.id.continue_button)
        app.waitForDestination(R.id.dashboardFragment)
    }

    /** A user in no company gets the dashboard's no-companies view; its retry loads the companies once there are some. */
    @Test
    fun signInWithoutCompaniesOffersRetry() = AppRun().use { app ->
        val memberships = app.server.inspect { d -> d.members.filter { it.userId == 1 }.also { d.members.removeAll(it) } }
        app.enterNumber(ANA.first)
        app.waitForDestination(R.id.passwordInputFragment)
        app.type(R.id.edt_password, ANA.second)
        app.click(R.id.continue_button)
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the no-companies view") { app.hasView(R.id.retry_button) }
        // It stays once the companies' fetch has answered.
        repeat(10) { Thread.sleep(100); app.idle() }
        assertTrue(app.hasView(R.id.retry_button))
        app.server.inspect { it.members.addAll(memberships) }
        // Retry comes only after the memberships are back, so this fetch can return companies and
        // show the tabs.
        app.click(R.id.retry_button)
        app.waitFor("the company's tabs") { app.hasView(R.id.bottom_nav) }
    }

    @Test
    fun askForAPasswordResetLinkBySms() = AppRun().use { app ->
        app.enterNumber(ANA.first)
        app.waitForDestination(R.id.passwordInputFragment)
        app.click(R.id.tv_forgot_password)
        app.waitFor("the reset methods") { app.hasView(R.id.btn_via_sms) }
        app.click(R.id.btn_via_sms)
        app.waitForDestination(R.id.checkResetLinkFragment)
        // Asking by SMS must leave a reset token on the server for this number.
        assertNotNull(app.server.resetToken(ANA.first))
    }

    @Test
    fun resetThePasswordFromTheLink() = AppRun().use { app ->
        app.enterNumber(ANA.first)
        app.waitForDestination(R.id.passwordInputFragment)
        app.click(R.id.tv_forgot_password)
        app.waitFor("the reset methods") { app.hasView(R.id.btn_via_sms) }
        app.click(R.id.btn_via_sms)
        app.waitForDestination(R.id.checkResetLinkFragment)
        val token = app.server.resetToken(ANA.first)
        // Relaunching with an ACTION_VIEW intent for the reset URL plus the server's token is how
        // the flow reaches resetPasswordFragment.
        app.relaunch(Intent(Intent.ACTION_VIEW, Uri.parse("https://business.direct4.me/password/reset/$token")))
        app.waitForDestination(R.id.resetPasswordFragment)
        app.type(R.id.edt_password, "Renewed#7")
        app.waitFor("continue enabled") { app.view<View>(R.id.btn_continue).isEnabled }
        app.click(R.id.btn_continue)
        // The user leaves the app while the done dialog shows; it closes once the app is back.
        app.waitFor("the done dialog") { app.hasText("All done") }
        // CREATED stops the activity. Three seconds of main-looper time then run any delayed work
        // while the app is in the background, and RESUMED brings it back.
        app.scenario.moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        app.scenario.moveToState(Lifecycle.State.RESUMED)
        app.waitForDestination(R.id.msisdnInputFragment)
        // The reset counts only when the server stores the new password for this number.
        app.waitFor("the new password on the server") { app.server.inspect { it.userByMsisdn(ANA.first)!!.password } == "Renewed#7" }
    }

    @Test
    fun signInWithAPickedTestAccount() = AppRun().use { app ->
        app.waitForDestination(R.id.msisdnInputFragment)
        app.click(R.id.btn_test_account)
        app.waitFor("the test accounts") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        app.waitForDestination(R.id.passwordInputFragment)
        app.waitFor("the prefilled password") { app.view<TextView>(R.id.edt_password).text.toString() == MAJA.second }
        app.click(R.id.continue_button)
        app.waitForDestination(R.id.dashboardFragment)
    }

    @Test
    fun registerWithTheSmsCodeAndAPassword() = AppRun().use { app ->
        val msisdn = "+38640333444"
        app.enterNumber(msisdn)
        app.waitForDestination(R.id.otpFragment)
        val inputs = app.view<ViewGroup>(R.id.code_container).children.filterIsInstance<EditText>().toList()
        // Each digit of the server's code goes into the EditText at the same index in
        // code_container, in child order. A code longer than the fields would throw.
        app.server.verificationCode(msisdn)!!.forEachIndexed { i, digit -> inputs[i].setText(digit.toString()) }
        app.waitForDestination(R.id.setPasswordFragment)
        app.type(R.id.edt_password, "Marko#2024")
        // The terms checkbox is set directly rather than tapped.
        app.view<CheckBox>(R.id.cb_tos).isChecked = true
        app.click(R.id.btn_continue)
        // Signed in, the new user has no name yet: the server refuses the parcels until he gives one.
        app.waitForDestination(R.id.userProfileChangeNameFragment)
        app.type(R.id.edt_first_name, "Marko")
        app.type(R.id.edtLastName, "Kovac")
        app.waitFor("save enabled") { app.view<View>(R.id.btnSave).isEnabled }
        app.click(R.id.btnSave)
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the refused list's retry") { app.hasText("Try again") }
        app.clickText("Try again")
        app.waitFor("his parcels (none yet)") { app.hasText("No active parcels") }
    }

    @Test
    fun signOutFromTheProfile() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the bottom tabs") { app.hasView(R.id.bottom_nav) }
        // Setting selectedItemId switches to the profile tab as a tap on it would.
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_profile
        app.waitFor("the profile") { app.hasView(R.id.llLogout) }
        app.click(R.id.llLogout)
        app.waitFor("the logout sheet") { app.hasView(R.id.yes_button) }
        // Sign-out ends on the number input, the first screen of sign-in.
        app.click(R.id.yes_button)
        app.waitForDestination(R.id.msisdnInputFragment)
    }
}
