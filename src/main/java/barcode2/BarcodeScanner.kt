/*
 * Ties a hardware scan engine to the screen lifecycle: the outermost resume writes one scanner
 * parameter, listens for the broadcast action the scanner reports and opens the scanner, and the
 * matching pause closes it and unregisters. Scanned strings reach errorListener through the
 * receiver.
 */
package barcode2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.device.ScanManager
import app.click.ScannerLifecycle

internal class BarcodeScanner: ScannerLifecycle() {
    private val barcodeExtraKey = "barcode_string"
    private val intParameterIds = intArrayOf(70000, 8, 11, 2602)
    private val scanManager = ScanManager()
    private val stringParameterIds = intArrayOf(200000, 200002, 200003)

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra(this@BarcodeScanner.barcodeExtraKey)?.let { barcode ->
                errorListener?.invoke(barcode)
            }
        }
    }

    /** The activity and a scan sheet over it both resume and pause the scanner: only the outermost pair acts. */
    private var resumed = 0

    override fun onStart(context: Context) {
    }

    override fun onResume(context: Context) {
        // Post-increment: the first resume sees 0 and sets up, while a nested one sees 1, raises
        // the count to 2 and returns.
        if (resumed++ > 0) return
        scanManager.apply {
            getParameterInts(intParameterIds).also {
                // Only the first value read back is changed; the others are written back as read.
                it[0] = 0
                setParameterInts(intParameterIds, it)
            }

            // the scanner reports the broadcast action it sends barcodes with
            IntentFilter().let { intentFilter ->
                intentFilter.addAction(getParameterString(stringParameterIds)[0])
                context.registerReceiver(scanReceiver, intentFilter)
            }
            openScanner()
        }
    }

    override fun onPause(context: Context?) {
        // Pre-decrement: from 2 the count drops to 1 and nothing closes; only the pause that
        // brings it to 0 tears down.
        if (--resumed > 0) return
        scanManager.closeScanner()
        context?.unregisterReceiver(scanReceiver)
    }
}
