/*
 * Forwards Timber logs at INFO or above to a crash-reporting tracker, sending each message and any
 * attached throwable.
 */
package app.infra

import android.util.Log
import app.analytics.CrashlyticsTracker
import timber.log.Timber

class CallbackLogTree(logSink : CrashlyticsTracker) : Timber.Tree() {

    @Suppress("DEPRECATION") private val sink : LogSink = logSink

    override fun log(priority : Int, tag : String?, message : String, t : Throwable?) {

        sink.logMessage(message)

        //log the exception as well
        if (t != null) {
            sink.logError(t)
        }
    }

    /**
     * Timber skips log for VERBOSE and DEBUG.
     */
    override fun isLoggable(priority : Int) : Boolean = priority >= Log.INFO
}
