/*
 * Puts each scanner through the same sequence. ApplicationInitializer registers it, it is resumed
 * and paused once by hand as a scan sheet would do, and then one broadcast is sent while the
 * activity is still resumed and one after the activity is paused. The expected result is always
 * only the first code, PX1004. A Honeywell broadcast with data version 0 yields nothing.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.startup.ApplicationInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The handhelds' scanners (Honeywell, Urovo, Zebra) hand each scan broadcast to the host while
 * resumed, also after a scan sheet over it has closed, and nothing after the pause; Honeywell's
 * only from data version 1 on.
 */
@RunWith(RobolectricTestRunner::class)
class HardwareScannersTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Driven as the app drives it: by the activity's lifecycle (ApplicationInitializer) and by a scan sheet over the activity. */
    private fun scans(scanner: ScannerLifecycle, broadcast: (String) -> Intent): List<String> {
        val codes = mutableListOf<String>()
        // The test reads the decoded codes from errorListener.
        scanner.errorListener = { codes += it }
        // init ties the scanner to the activity lifecycle, so the activity's pause below reaches
        // it.
        ApplicationInitializer(scanner).init(context)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // This resume and pause pair stands for a scan sheet opening and closing over the
        // activity, which stays resumed.
        scanner.onResume(activity.get())
        scanner.onPause(activity.get())
        // Sent while the activity is resumed, so this code is expected.
        context.sendBroadcast(broadcast("PX1004"))
        // Broadcasts are delivered on the main looper, and idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        activity.pause()
        // Sent after the pause, so it must not appear.
        context.sendBroadcast(broadcast("PX1002"))
        shadowOf(Looper.getMainLooper()).idle()
        return codes
    }

    /**
     * Builds a Honeywell scan broadcast with the given data version and the code as data, with
     * fixed values for the other extras.
     */
    private fun honeywell(version: Int) = { code: String ->
        Intent("me.direct4.business.BARCODE_DATA").putExtra("version", version).putExtra("data", code)
            .putExtra("aimId", "]C0").putExtra("charset", "UTF-8").putExtra("codeId", "j")
            .putExtra("dataBytes", code.toByteArray()).putExtra("timestamp", "0")
    }

    @Test
    fun honeywellScansFromDataVersionOne() {
        assertEquals(listOf("PX1004"), scans(app.barcode.BarcodeScanner(), honeywell(1)))
        // Version 0 broadcasts are ignored entirely.
        assertEquals(emptyList<String>(), scans(app.barcode.BarcodeScanner(), honeywell(0)))
    }

    @Test
    fun urovoScansWhileResumed() {
        assertEquals(listOf("PX1004"), scans(barcode2.BarcodeScanner()) { Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", it) })
    }

    @Test
    fun zebraScansWhileResumed() {
        assertEquals(listOf("PX1004"), scans(scanner.zebra.ZebraScanner()) { Intent("me.direct4.business.BARCODE_DATA").putExtra("com.symbol.datawedge.data_string", it) })
    }
}
