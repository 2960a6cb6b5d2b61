/*
 * Turns Zebra scans into callbacks. It registers a broadcast receiver for this app's action and
 * configures DataWedge through broadcasts. On the first of nested resumes, onResume registers the
 * receiver, sends a SET_CONFIG profile and enables the scanner input plugin; on the last of nested
 * pauses, onPause undoes both. The resumed counter keeps these calls paired.
 */
package scanner.zebra

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.click.ScannerLifecycle

/**
 * The scanner of Zebra handhelds, driven like the Honeywell one (app.barcode.BarcodeScanner) through
 * intents only: DataWedge, Zebra's built-in scanning service, is given a profile for this app whose
 * intent output broadcasts each scan with [action]; the scanner is enabled while resumed and each
 * decoded string goes to errorListener.
 */
class ZebraScanner : ScannerLifecycle() {

    private val action = "me.direct4.business.BARCODE_DATA"

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Only the decoded string is read, so a scan intent without the data_string extra is
            // ignored.
            intent.getStringExtra("com.symbol.datawedge.data_string")?.let { data ->
                errorListener?.invoke(data)
            }
        }
    }

    /** The activity and a scan sheet over it both resume and pause the scanner: only the outermost pair acts. */
    private var resumed = 0

    override fun onStart(context: Context) {}

    override fun onResume(context: Context) {
        // Post-increment: when the activity and then a sheet resume, the count goes 0 then 1, so
        // only the activity's resume gets past this line.
        if (resumed++ > 0) return
        context.registerReceiver(receiver, IntentFilter(action))

        // profile for this app: barcode input, scans broadcast (intent_delivery 2) with our action
        val intentOutput = Bundle().apply {
            putString("PLUGIN_NAME", "INTENT")
            putString("RESET_CONFIG", "true")
            putBundle("PARAM_LIST", Bundle().apply {
                putString("intent_output_enabled", "true")
                putString("intent_action", action)
                putString("intent_delivery", "2")
            })
        }
        val profile = Bundle().apply {
            putString("PROFILE_NAME", "D4MeBusiness")
            putString("PROFILE_ENABLED", "true")
            // CREATE_IF_NOT_EXIST lets the same broadcast run on every resume, whether or not the
            // profile exists yet.
            putString("CONFIG_MODE", "CREATE_IF_NOT_EXIST")
            putBundle("PLUGIN_CONFIG", intentOutput)
            putParcelableArray("APP_LIST", arrayOf(Bundle().apply {
                putString("PACKAGE_NAME", context.packageName)
                // The "*" list binds the profile to every activity of this package.
                putStringArray("ACTIVITY_LIST", arrayOf("*"))
            }))
        }
        context.sendBroadcast(Intent(DATAWEDGE_API).putExtra("com.symbol.datawedge.api.SET_CONFIG", profile))
        context.sendBroadcast(Intent(DATAWEDGE_API).putExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN", "ENABLE_PLUGIN"))
    }

    override fun onPause(context: Context?) {
        // Pre-decrement: the sheet's pause takes the count from 2 to 1 and returns, and the
        // activity's pause reaches 0 and tears down. A null context still lowers the count.
        if (--resumed > 0) return
        context?.unregisterReceiver(receiver)

        // Disable the scanner enabled in onResume
        context?.sendBroadcast(Intent(DATAWEDGE_API).putExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN", "DISABLE_PLUGIN"))
    }

    private companion object {
        const val DATAWEDGE_API = "com.symbol.datawedge.api.ACTION"
    }
}
