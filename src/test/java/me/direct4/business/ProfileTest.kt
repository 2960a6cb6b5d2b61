/*
 * Drives the profile tab of the signed-in app as ANA, one job per test. Each change is checked
 * where it lands: in the server's user record through inspect, in AppCompatDelegate's night mode,
 * or in the text the screen shows. The profile helper switches tabs by setting the bottom
 * navigation's selectedItemId. It then waits for the name row, so every test starts on a loaded
 * profile.
 */
package me.direct4.business

import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile tab's jobs, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private fun AppRun.profile() {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the bottom tabs") { hasView(R.id.bottom_nav) }
        // Setting selectedItemId selects the item as a tap on it would, which moves to the
        // profile's graph.
        view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_profile
        waitFor("the profile") { hasView(R.id.clName) }
    }

    @Test
    fun changeName() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.clName)
        app.waitFor("the name form") { app.hasView(R.id.edt_first_name) }
        app.type(R.id.edt_first_name, "Anja")
        // Save is waited for until it is enabled, because a click on a disabled button does
        // nothing and the server check would then run out of time.
        app.waitFor("save enabled") { app.view<android.view.View>(R.id.btnSave).isEnabled }
        app.click(R.id.btnSave)
        app.waitFor("the new name on the server") { app.server.inspect { it.userByMsisdn(ANA.first)!!.firstName } == "Anja" }
    }

    @Test
    fun switchCompany() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.userInfoContainer)
        // The list counts as loaded only once it holds exactly two companies.
        app.waitFor("the user's companies") { app.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        // The other company is listed above the selected one: the user scrolls up to it.
        app.view<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        app.waitFor("the other company") { app.hasText("City Shop") }
        app.clickText("City Shop")
        // The parcels tab is selected directly, and a parcel of the chosen company being listed
        // shows that the switch took effect.
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_parcels
        app.waitFor("the other company's parcels") { app.hasText("Gift box") }
    }

    @Test
    fun chooseTheTheme() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.clTheme)
        app.waitFor("the themes") { app.hasText("Dark") }
        app.clickText("Dark")
        // getDefaultNightMode is the app-wide setting, so this reads the theme choice itself
        // rather than one screen's look.
        app.waitFor("the dark theme") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
    }

    @Test
    fun changeEmail() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.clMail)
        app.waitFor("the e-mail form") { app.hasView(R.id.edt_email) }
        app.type(R.id.edt_email, "anja@example.com")
        // The e-mail change also needs the current password, which is ANA.second.
        app.type(R.id.edt_password, ANA.second)
        app.click(R.id.btnSave)
        app.waitFor("the new e-mail on the server") { app.server.inspect { it.userByMsisdn(ANA.first)!!.email } == "anja@example.com" }
    }

    @Test
    fun deleteTheAccount() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.llAccount)
        app.waitFor("the account page") { app.hasView(R.id.clDeleteAccount) }
        app.click(R.id.clDeleteAccount)
        app.waitFor("the confirmation") { app.hasView(R.id.edt_password) }
        app.type(R.id.edt_password, ANA.second)
        app.click(R.id.positive_button)
        // userByMsisdn returning null is the only proof of deletion checked here.
        app.waitFor("the account gone from the server") { app.server.inspect { it.userByMsisdn(ANA.first) == null } }
    }

    @Test
    fun chooseTheAppLanguage() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.clLanguage)
        app.waitFor("the languages") { app.view<RecyclerView>(R.id.language_list).adapter!!.itemCount > 1 }
        // Scrolling to position 1 lays out a row past the first before its text is looked for.
        app.view<RecyclerView>(R.id.language_list).scrollToPosition(1)
        app.waitFor("Slovenian") { app.hasText("Slovenian") }
        app.clickText("Slovenian")
        app.waitFor("the language on the server") { app.server.inspect { it.userByMsisdn(ANA.first)!!.language }.startsWith("sl") }
        // Text on the profile changing language shows that the choice was applied to the UI, not
        // only saved on the server.
        app.waitFor("the profile in Slovenian") { app.hasText("Odjava") }
    }
}
