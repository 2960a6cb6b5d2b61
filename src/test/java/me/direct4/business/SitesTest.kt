/*
 * Drives the sites tab with a signed-in user. For box actions it uses StandInBox objects that the
 * app reaches over Bluetooth, after the permissions are granted and the adapter enabled through
 * Robolectric shadows. sitesTab switches tabs by setting selectedItemId. boxA1Actions builds on it
 * to reach a box's action sheet and returns the started StandInBox, so tests can read its
 * openDoors, firmware and dfuMode. Each step is checked on screen, in the server's openings or in
 * the box's state; the slow Bluetooth waits get a 60 000 ms limit.
 */
package me.direct4.business

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.locker.StandInBox

/** The sites tab, site search, a site's details and opening a box, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SitesTest {

    private fun AppRun.sitesTab() {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the bottom tabs") { hasView(R.id.bottom_nav) }
        view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_sites
    }

    /** From the sites tab through a site's spaces to the actions of its first box, with the box reachable over Bluetooth. */
    private fun AppRun.boxA1Actions(): StandInBox {
        // Permissions and the enabled adapter are set before any screen that talks to a box is
        // reached.
        shadowOf(activity().application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The box is started before navigating and returned, so the caller can see what the app
        // did to it.
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        sitesTab()
        waitFor("the company's sites") { hasText("Central Station") }
        clickText("Central Station")
        waitForDestination(R.id.siteDetailsFragment)
        waitFor("the spaces row") { hasView(R.id.cl_spaces) }
        click(R.id.cl_spaces)
        waitForDestination(R.id.siteSpacesFragment)
        waitFor("the boxes") { hasText("A1") }
        clickText("A1")
        waitFor("the space's actions") { hasView(R.id.btn_open) }
        return box
    }

    @Test
    fun openABoxOnSite() = AppRun(signedIn = MAJA).use { app ->
        val box = app.boxA1Actions()
        app.click(R.id.btn_open)
        app.waitForDestination(R.id.openBoxFragment)
        // The opening is confirmed on the box itself: any door recorded as open.
        app.waitFor("the door open") { box.openDoors.isNotEmpty() }
        // The next box (B1 in the grid, box 102) is out of range: the connection fails, and the space opens by sound instead.
        app.waitForDestination(R.id.siteSpacesFragment)
        app.waitFor("the boxes") { app.hasText("B1") }
        app.clickText("B1")
        app.waitFor("the space's actions") { app.hasView(R.id.btn_open) }
        app.click(R.id.btn_open)
        app.waitForDestination(R.id.openBoxFragment)
        // The courier leaves the app twice while it connects, and comes back each time.
        repeat(2) {
            // Moving the scenario to CREATED and back to RESUMED takes the activity through stop
            // and resume while the connection is still pending, twice over.
            app.scenario.moveToState(Lifecycle.State.CREATED)
            app.scenario.moveToState(Lifecycle.State.RESUMED)
        }
        // This wait is given 60 000 ms for the connection to fail and the sound option to appear.
        app.waitFor("the connection failed", 60_000) { app.hasText("Open with sound") }
        // The negative button picks the sound opening, as the following wait confirms.
        app.click(R.id.negative_button)
        // The sound path is confirmed both on screen and by the server having recorded an opening
        // of box 102.
        app.waitFor("the sound token playing") { app.hasView(R.id.tv_stop_playback) && app.server.openings().any { it.boxId == 102 } }
        app.waitFor("the token played") { !app.hasView(R.id.tv_state_name) }
        app.click(R.id.btn_close)
        app.waitFor("the exit question") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        // "Open all" on a door of Market Hall's multibox opens every door of it.
        val multibox = StandInBox("C0:FF:EE:00:02:01", boxId = 201, terminalId = 6001, doors = 6).start()
        app.waitForDestination(R.id.siteSpacesFragment)
        app.back()
        app.waitForDestination(R.id.siteDetailsFragment)
        app.back()
        app.waitFor("the company's sites") { app.hasText("Market Hall") }
        app.clickText("Market Hall")
        app.waitForDestination(R.id.siteDetailsFragment)
        app.waitFor("the spaces row") { app.hasView(R.id.cl_spaces) }
        app.click(R.id.cl_spaces)
        app.waitForDestination(R.id.siteSpacesFragment)
        app.waitFor("the multibox's doors") { app.hasView(R.id.multiBoxContainer) }
        (app.view<ViewGroup>(R.id.multiBoxContainer).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        app.waitFor("the space's actions") { app.hasView(R.id.btn_open_all) }
        app.click(R.id.btn_open_all)
        app.waitForDestination(R.id.openBoxFragment)
        // openDoors must equal exactly the set of doors 0 to 5, so a door left closed fails the
        // wait.
        app.waitFor("every door open") { multibox.openDoors == (0 until 6).toSet() }
    }

    @Test
    fun nearestSitesFirst() = AppRun(signedIn = MAJA).use { app ->
        shadowOf(app.activity().application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.activity().getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The position is set before the tab opens, so the nearest order is computed from it.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.0450; longitude = 14.5300 })
        app.sitesTab()
        app.waitFor("the sites") { app.hasText("Central Station") }
        app.click(R.id.btn_sort)
        app.waitFor("the orders") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val orders = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The option is found by its adapter value rather than a fixed position, and first throws
        // if none matches. performItemClick is given a null view and only the position.
        orders.performItemClick(null, (0 until orders.count).first { orders.adapter.getItem(it) == "Nearest" }, 0)
        app.waitFor("Tech Park, where the phone is, listed first") {
            val list = app.view<RecyclerView>(R.id.recycler_view)
            list.scrollToPosition(0)
            // findViewByPosition returns null until row 0 is laid out, so the condition stays
            // false until then.
            val first = list.layoutManager!!.findViewByPosition(0)
            first != null && first.allTexts().any { it == "Tech Park" }
        }
    }

    @Test
    fun addASiteOpensItsScreen() = AppRun(signedIn = MAJA).use { app ->
        app.sitesTab()
        app.waitFor("the add button") { app.hasView(R.id.btn_add_site) }
        app.click(R.id.btn_add_site)
        app.waitForDestination(R.id.addSiteFragment)
    }

    @Test
    fun searchSites() = AppRun(signedIn = ANA).use { app ->
        app.sitesTab()
        app.waitFor("the sites") { app.hasView(R.id.btn_search) }
        app.click(R.id.btn_search)
        app.waitForDestination(R.id.siteSearchFragment)
        app.type(R.id.edt_search, "Market")
        app.waitFor("the found site") { app.hasText("Market Hall") }
    }

    @Test
    fun updateABoxFirmware() = AppRun(signedIn = MAJA).use { app ->
        val box = app.boxA1Actions()
        app.click(R.id.btn_update)
        app.waitForDestination(R.id.updateBoxFragment)
        app.waitFor("the update's description") { app.hasView(R.id.btn_start) }
        app.click(R.id.btn_start)
        // The update counts as done only when the box holds firmware and has left DFU mode; the 60
        // 000 ms limit covers the transfer.
        app.waitFor("the firmware written to the box", 60_000) { box.firmware != null && !box.dfuMode }
    }
}

/**
 * Collects the text of every TextView under a view, depth first, so a list row can be matched by
 * any text it shows. Views that are neither give nothing.
 */
private fun View.allTexts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
    else -> emptyList()
}
