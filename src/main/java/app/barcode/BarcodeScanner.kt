/*
 * Receives scans broadcast by the device's scanner service while the screen is resumed, and passes
 * each decoded text to errorListener. onResume registers the receiver and broadcasts a claim
 * request. That request tells the service to deliver scans as intents carrying this class's
 * action. onPause unregisters the receiver and broadcasts a release. A counter makes only the
 * first resume and the matching last pause do this work.
 */
package app.barcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.click.ScannerLifecycle

class BarcodeScanner : ScannerLifecycle() {

    /**
     * Serves as both the receiver's filter and the delivery action sent to the service, so the two
     * always match.
     */
    private val action = "me.direct4.business.BARCODE_DATA"

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val version = intent.getIntExtra("version", 0)
            val id = intent.getStringExtra("data")

            // A scan object is built only when version is at least 1 and data is present; the
            // remaining extras are then required, and a missing one throws.
            val barcodeData = if (version >= 1 && id != null) {
                HoneywellBarcodeData(
                    aimId = intent.getStringExtra("aimId")!!,
                    charset = intent.getStringExtra("charset")!!,
                    codeId = intent.getStringExtra("codeId")!!,
                    data = id,
                    dataBytes = intent.getByteArrayExtra("dataBytes")!!,
                    timestamp = intent.getStringExtra("timestamp")!!,
                    version = version
                )
            } else {
                null
            }

            barcodeData?.let { data ->
                errorListener?.invoke(data.data)
            }
        }
    }

    /** The activity and a scan sheet over it both resume and pause the scanner: only the outermost pair acts. */
    private var resumed = 0

    override fun onStart(context: Context) {}

    override fun onResume(context: Context) {
        // The first call sees 0 and proceeds; a nested call sees 1 and returns, leaving resumed at
        // 2.
        if (resumed++ > 0) return
        context.registerReceiver(receiver, IntentFilter(action))

        // configuration for intent delivery
        val properties = Bundle().apply {
            putBoolean("DPR_DATA_INTENT", true)
            putString("DPR_DATA_INTENT_ACTION", action)
            putBoolean("DPR_LAUNCH_BROWSER", false)
        }

        val intent = Intent("com.honeywell.aidc.action.ACTION_CLAIM_SCANNER")
            .setPackage("com.intermec.datacollectionservice")
            .putExtra("com.honeywell.aidc.extra.EXTRA_PROFILE", "DEFAULT")
            .putExtra("com.honeywell.aidc.extra.EXTRA_PROPERTIES", properties)
        context.sendBroadcast(intent)
    }

    override fun onPause(context: Context?) {
        // From 2 the count drops to 1 and this returns; only the drop to 0 unregisters and
        // releases.
        if (--resumed > 0) return
        context?.unregisterReceiver(receiver)

        // Release the scanner claimed in onResume
        val intent = Intent("com.honeywell.aidc.action.ACTION_RELEASE_SCANNER")
            .setPackage("com.intermec.datacollectionservice")
        context?.sendBroadcast(intent)
    }
}
