package me.direct4.business

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.locker.StandInBox

/** The sites tab, site search, a site's details and opening a box, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SitesTest {

    private fun AppRun.site(name: String) {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the bottom tabs") { hasView(R.id.bottom_nav) }
        view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_sites
        waitFor("the company's sites") { hasText(name) }
        clickText(name)
        waitForDestination(R.id.siteDetailsFragment)
    }

    @Test
    fun sitesTabOpensASite() = AppRun(signedIn = ANA).use { app ->
        app.site("Central Station")
    }

    @Test
    fun openABoxOnSite() = AppRun(signedIn = MAJA).use { app ->
        val context = app.activity().application
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        app.site("Central Station")
        app.waitFor("the spaces row") { app.hasView(R.id.cl_spaces) }
        app.click(R.id.cl_spaces)
        app.waitForDestination(R.id.siteSpacesFragment)
        app.waitFor("the boxes") { app.hasText("A1") }
        app.clickText("A1")
        app.waitFor("the space's actions") { app.hasView(R.id.btn_open) }
        app.click(R.id.btn_open)
        app.waitForDestination(R.id.openBoxFragment)
        app.waitFor("the door open") { box.openDoors.isNotEmpty() }
    }

    @Test
    fun addASiteOpensItsScreen() = AppRun(signedIn = MAJA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the bottom tabs") { app.hasView(R.id.bottom_nav) }
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_sites
        app.waitFor("the add button") { app.hasView(R.id.btn_add_site) }
        app.click(R.id.btn_add_site)
        app.waitForDestination(R.id.addSiteFragment)
    }

    @Test
    fun searchSites() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the bottom tabs") { app.hasView(R.id.bottom_nav) }
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_sites
        app.waitFor("the sites") { app.hasView(R.id.btn_search) }
        app.click(R.id.btn_search)
        app.waitForDestination(R.id.siteSearchFragment)
        app.type(R.id.edt_search, "Market")
        app.waitFor("the found site") { app.hasText("Market Hall") }
    }

    @Test
    fun updateABoxFirmware() = AppRun(signedIn = MAJA).use { app ->
        val context = app.activity().application
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        app.site("Central Station")
        app.click(R.id.cl_spaces)
        app.waitForDestination(R.id.siteSpacesFragment)
        app.waitFor("the boxes") { app.hasText("A1") }
        app.clickText("A1")
        app.waitFor("the space's actions") { app.hasView(R.id.btn_update) }
        app.click(R.id.btn_update)
        app.waitForDestination(R.id.updateBoxFragment)
        app.waitFor("the update's description") { app.hasView(R.id.btn_start) }
        app.click(R.id.btn_start)
        app.waitFor("the firmware written to the box", 60_000) { box.firmware != null && !box.dfuMode }
    }
}
