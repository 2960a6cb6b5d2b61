package me.direct4.business

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sites tab and a site's details, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SitesTest {

    @Test
    fun sitesTabOpensASite() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the bottom tabs") { app.hasView(R.id.bottom_nav) }
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_sites
        app.waitFor("the company's sites") { app.hasText("Central Station") }
        app.clickText("Central Station")
        app.waitForDestination(R.id.siteDetailsFragment)
    }
}
