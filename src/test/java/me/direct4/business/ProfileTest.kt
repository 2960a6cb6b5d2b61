package me.direct4.business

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
        view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_profile
        waitFor("the profile") { hasView(R.id.clName) }
    }

    @Test
    fun changeName() = AppRun(signedIn = ANA).use { app ->
        app.profile()
        app.click(R.id.clName)
        app.waitFor("the name form") { app.hasView(R.id.edt_first_name) }
        app.type(R.id.edt_first_name, "Anja")
        app.waitFor("save enabled") { app.view<android.view.View>(R.id.btnSave).isEnabled }
        app.click(R.id.btnSave)
        app.waitFor("the new name on the server") { app.server.inspect { it.userByMsisdn(ANA.first)!!.firstName } == "Anja" }
    }
}
