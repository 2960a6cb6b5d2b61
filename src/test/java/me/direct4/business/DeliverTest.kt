/*
 * Runs full delivery and pick-up flows. Each test readies the phone through Robolectric shadows
 * (permissions, the Bluetooth adapter, a validated network), starts StandInBox lockers with an
 * address, box id and terminal id, and drives the screens through AppRun. The helpers share the
 * path for the Parcel Express parcel in box 101: openTheBooksBox reaches the delivery screen,
 * openTheSpace starts the opening, and putTheBooksIn goes from the open door to backend state 2
 * with one stored image. Results are judged on the boxes' doors and on the backend's delivery
 * records, polled through server.inspect.
 */
package me.direct4.business

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.camera.core.ImageCapture
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.parcel.ui.ParcelDetailsAction
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.direct4.business.parcel.deliver.DeliverParcelFragment
import me.direct4.business.parcel.details.ParcelDetailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.camera.StandInCamera
import stubs.locker.StandInBox

/** Delivering a parcel into its box (over Bluetooth or by sound, with or without a proof photo), a box that will not open, and a pick-up from a multibox, from the signed-in start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeliverTest {

    /** City Shop asks for no proof photo (its feature bit 2), so the delivery goes from the open door to closing it. */
    @Test
    fun deliverAParcel() = AppRun(signedIn = ANA).use { app ->
        readyThePhone(app)
        // The box is running before navigation starts, so it is there when the delivery screen
        // looks for it.
        val box = StandInBox("C0FFEE000401", boxId = 401, terminalId = 8001).start()
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the bottom tabs") { app.hasView(R.id.bottom_nav) }
        // Setting selectedItemId switches tabs as a tap on the tab does.
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_profile
        app.waitFor("the profile") { app.hasView(R.id.userInfoContainer) }
        app.click(R.id.userInfoContainer)
        // Waits until both of the user's companies are listed before picking one.
        app.waitFor("the user's companies") { app.view<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        // Scrolling to the top lays out the first row, so its text is shown and clickable.
        app.view<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        app.waitFor("the other company") { app.hasText("City Shop") }
        app.clickText("City Shop")
        // Back on the parcels tab, the list now belongs to the newly chosen company.
        app.view<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_graph_dashboard_parcels
        app.waitFor("the courier's parcel") { app.hasText("Gift box") }
        app.clickText("Gift box")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the deliver action") { app.hasView(R.id.btn_primary_action) }
        app.click(R.id.btn_primary_action)
        app.waitForDestination(R.id.deliverParcelFragment)
        openTheSpace(app)
        // A non-empty openDoors shows the app's open command reached the box.
        app.waitFor("the door open") { box.openDoors.isNotEmpty() }
        app.waitFor("the parcel-inside question") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        app.waitFor("the close-the-door step") { app.hasText("Close the door") }
        // The door is closed at the box, which the app must notice on its own.
        box.closeDoor()
        // Delivery 1010 must reach state 2 on the backend.
        app.waitFor("the parcel waiting for its recipient on the server") { app.server.inspect { it.delivery(1010)!!.state } == 2 }
        app.waitForDestination(R.id.dashboardFragment)
    }

    /** Parcel Express asks for a proof photo: taken with the camera stand-in, sent by the upload worker once the parcel is in. */
    @Test
    fun deliverWithAProofPhoto() = AppRun(signedIn = ANA).use { app ->
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        openTheBooksBox(app)
        openTheSpace(app)
        putTheBooksIn(app, box)
    }

    /** The box can't open: the error closed, the problem reported as a parcel too big, the server moves it to a bigger box of the site, and the parcel goes in there. */
    @Test
    fun aBoxThatWontOpenLeadsToABiggerOne() = AppRun(signedIn = ANA).use { app ->
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        // Set before any opening, so the first attempt on box 101 fails.
        box.refuseWith = 3
        // Two larger boxes are started because the backend may choose either one.
        val bigger = listOf(StandInBox("C0FFEE000102", boxId = 102, terminalId = 5002).start(), StandInBox("C0FFEE000103", boxId = 103, terminalId = 5003).start())
        openTheBooksBox(app)
        openTheSpace(app)
        app.waitFor("the opening error") { app.hasView(R.id.negative_button) }
        app.click(R.id.negative_button)
        app.waitFor("the reasons") { app.hasText("The parcel is too big") }
        app.clickText("The parcel is too big")
        app.click(R.id.btn_continue)
        app.waitFor("the bigger-box question") { app.hasView(R.id.btn_positive) }
        app.click(R.id.btn_positive)
        // Either of the two started boxes is accepted.
        app.waitFor("a bigger box on the server") { app.server.inspect { it.delivery(1002)!!.boxId } in setOf(102, 103) }
        // The courier taps open as soon as the grid lets him.
        app.waitFor("the site's boxes again") { app.hasView(R.id.btn_confirm) && app.view<View>(R.id.btn_confirm).isEnabled }
        app.click(R.id.btn_confirm)
        // The first box never opened its door.
        assertTrue(box.openDoors.isEmpty())
        // Picks the started box whose id the backend assigned; single throws if none matches.
        putTheBooksIn(app, bigger.single { it.boxId == app.server.inspect { d -> d.delivery(1002)!!.boxId } })
    }

    /**
     * From the opening of [box]: its door open, the parcel in, the proof photo, the door closed; the
     * server has the parcel waiting for its recipient and the photo (sent by this app's own
     * WorkManager, though an earlier test of the run may have uploaded one too).
     */
    private fun putTheBooksIn(app: AppRun, box: StandInBox) {
        app.waitFor("the door open") { box.openDoors.isNotEmpty() }
        app.waitFor("the parcel-inside question") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        takeTheProofPhoto(app)
        app.waitFor("the close-the-door step") { app.hasText("Close the door") }
        box.closeDoor()
        app.waitFor("the parcel waiting for its recipient on the server") { app.server.inspect { it.delivery(1002)!!.state } == 2 }
        // Exactly one image is expected on delivery 1002.
        app.waitFor("the proof photo on the server") { app.server.inspect { it.delivery(1002)!!.images.size } == 1 }
    }

    /** Without Bluetooth permission the courier opens by sound: the token plays, the light blinks, and the box's code is typed in. */
    @Test
    fun openBySoundAndTypeTheCode() = AppRun(signedIn = ANA).use { app ->
        openTheBooksBox(app, bluetooth = false)
        // The screen starts out assuming Bluetooth, so the permission step shows before the site's
        // boxes arrive, and their arrival sets it again: sound is chosen once they are in.
        val deliver = app.activity().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DeliverParcelFragment>().single()
        // Reaches into the fragment's view model state to wait for the boxes, which the screen
        // itself does not show as text.
        app.waitFor("the site's boxes") { deliver.viewModel.stateFlow.value.boxesOnLocation.isNotEmpty() }
        app.waitFor("the Bluetooth permission step") { app.hasView(R.id.btn_negative) }
        // Declining the permission step leads to opening by sound.
        app.click(R.id.btn_negative)
        openTheSpace(app)
        app.waitFor("how to hold the phone") { app.hasView(R.id.confirm_button) }
        app.click(R.id.confirm_button)
        app.waitFor("the light question after the token played") { app.hasView(R.id.btn_positive) }
        app.click(R.id.btn_positive)
        takeTheProofPhoto(app)
        app.waitFor("the code scanner") { app.hasView(R.id.type_code_button) }
        app.click(R.id.type_code_button)
        app.waitFor("the code fields") { app.hasView(R.id.code_container) }
        // The code comes from the backend's delivery record; !! fails if it has none.
        val code = app.server.inspect { it.delivery(1002)!!.code }!!
        // zip pairs the fields with the digits in order and stops at the shorter of the two.
        app.view<ViewGroup>(R.id.code_container).children.zip(code.asSequence()).forEach { (field, digit) -> (field as EditText).setText(digit.toString()) }
        app.waitFor("the parcel waiting for its recipient on the server") { app.server.inspect { it.delivery(1002)!!.state } == 2 }
    }

    /** The details refresh (as a pull to refresh does) in the same moment as the tap on deliver: the delivery screen still comes. */
    @Test
    fun deliverTappedAsTheDetailsRefresh() = AppRun(signedIn = ANA).use { app ->
        openTheBooksBox(app, refreshing = true)
    }

    /** The courier's Parcel Express parcel "Books" (box 101) from the dashboard to its delivery screen. */
    private fun openTheBooksBox(app: AppRun, bluetooth: Boolean = true, refreshing: Boolean = false) {
        readyThePhone(app, bluetooth)
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the courier's parcel") { app.hasText("Books") }
        app.clickText("Books")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the deliver action") { app.hasView(R.id.btn_primary_action) }
        // Taken before the click so the details view model can be reached in the same moment.
        val details = app.activity().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ParcelDetailsFragment>().single()
        app.view<View>(R.id.btn_primary_action).performClick()
        // The refresh is submitted after the click but before the looper runs, so both are handled
        // in the same idle.
        if (refreshing) details.viewModel.submit(ParcelDetailsAction.ParcelReportAction)
        app.idle()
        app.waitForDestination(R.id.deliverParcelFragment)
    }

    /** Bluetooth on, the camera (and with [bluetooth] Bluetooth) allowed and the phone online. */
    private fun readyThePhone(app: AppRun, bluetooth: Boolean = true) {
        val context = app.activity().application
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // Without bluetooth only the camera is granted, so the app meets the permission step.
        if (bluetooth) shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        // The adapter is reported as switched on in every case.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Online: the upload waits for a validated network.
        val network = context.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are set on the active network, the one the app checks.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** The shutter once the screen's capture is bound to the camera stand-in, then continue with the photo. */
    private fun takeTheProofPhoto(app: AppRun) {
        // Waits for both the shutter button and an ImageCapture use case bound to the camera.
        app.waitFor("the camera") { app.hasView(R.id.btn_shutter) && StandInCamera.attached.any { it is ImageCapture } }
        app.click(R.id.btn_shutter)
        app.waitFor("the photo taken") { app.hasView(R.id.btn_continue) }
        app.click(R.id.btn_continue)
    }

    private fun openTheSpace(app: AppRun) {
        // The opening starts from the confirm button once it is shown.
        app.waitFor("the space to open") { app.hasView(R.id.btn_confirm) }
        app.click(R.id.btn_confirm)
    }

    @Test
    fun pickUpAParcel() = AppRun(signedIn = ANA).use { app ->
        readyThePhone(app)
        // A six-door box, unlike the single boxes above.
        val multibox = StandInBox("C0:FF:EE:00:02:01", boxId = 201, terminalId = 6001, doors = 6).start()
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the parcels") { app.hasText("Books") }
        // The pick-up is not on the first screen of the list: its code is typed in the scan sheet.
        app.click(R.id.scan_action)
        app.waitFor("the scan sheet") { app.hasView(R.id.manual_entry_button) }
        // Manual entry replaces scanning a code with the camera.
        app.click(R.id.manual_entry_button)
        app.waitFor("the code input") { app.hasView(R.id.edt_input) }
        app.type(R.id.edt_input, "PX1004")
        app.click(R.id.continue_button)
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the open action") { app.hasView(R.id.btn_primary_action) }
        app.click(R.id.btn_primary_action)
        app.waitForDestination(R.id.deliverParcelFragment)
        openTheSpace(app)
        // Exactly door 4 and no other is open.
        app.waitFor("its door open") { multibox.openDoors == setOf(4) }
        app.waitFor("the picked-up question") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        app.waitFor("the close-the-door step") { app.hasText("Close the door") }
        // Closes door 4, the one that was opened.
        multibox.closeDoor(4)
        // The pick-up counts as done once delivery 1004 reaches state 5 on the backend.
        app.waitFor("the pick-up done on the server") { app.server.inspect { it.delivery(1004)!!.state } == 5 }
        app.waitForDestination(R.id.dashboardFragment)
    }
}
