package app.click

import android.content.Context

abstract class ScannerLifecycle {
    /** Set by the host to receive scanned barcode data. */
    var errorListener: ((String) -> Unit)? = null

    /**
     * Implementations handle the host's start, resume and pause; onPause may receive a null
     * context.
     */
    abstract fun onStart(context: Context)
    abstract fun onResume(context: Context)
    abstract fun onPause(context: Context?)
}
