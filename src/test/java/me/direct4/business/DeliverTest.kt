package me.direct4.business

import android.Manifest
import android.bluetooth.BluetoothAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.locker.StandInBox

/** Delivering a parcel into its box over Bluetooth, from the signed-in start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeliverTest {

    @Test
    fun deliverAParcel() = AppRun(signedIn = ANA).use { app ->
        val context = app.activity().application
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001).start()
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the courier's parcel") { app.hasText("Books") }
        app.clickText("Books")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the deliver action") { app.hasView(R.id.btn_primary_action) }
        app.click(R.id.btn_primary_action)
        app.waitForDestination(R.id.deliverParcelFragment)
        app.waitFor("the space to open") { app.hasView(R.id.btn_confirm) }
        app.click(R.id.btn_confirm)
        app.waitFor("the door open") { box.openDoors.isNotEmpty() }
        // The next step asks whether the parcel is inside, then takes the proof photo.
        app.waitFor("the parcel-inside question") { app.hasView(R.id.positive_button) }
    }
}
