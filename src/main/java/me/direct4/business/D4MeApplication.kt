/*
 * Starts the app process in a fixed order: Firebase and ML Kit first, then injection and the
 * registered initializers, then logging and analytics. Timber output at warning level and above is
 * forwarded to Crashlytics. The tracker learns whether Play services are usable before the
 * app-opened event is sent. The injected worker factory reaches WorkManager through the
 * Configuration.Provider getter.
 */
package me.direct4.business

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.analytics.CompositeTracker
import app.analytics.CrashlyticsTracker
import app.analytics.Event
import app.analytics.UserProperty
import app.base.InjectedApplication
import app.startup.InitializerRegistry
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

/**
 * The application: AppComponent is built and this instance injected (InjectedApplication.onCreate)
 * before anything else runs. WorkManager takes its configuration from here, so workers are created
 * by the injected worker factory.
 */
@HiltAndroidApp
class D4MeApplication : InjectedApplication(), Configuration.Provider {

    @Inject
    lateinit var initializers: InitializerRegistry

    /** Crashlytics, where the app's warnings and errors are logged. */
    @Inject
    lateinit var analyticsProvider: CrashlyticsTracker

    @Inject
    lateinit var tracking: CompositeTracker

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Built anew from workerFactory on every read, so it must not be read before super.onCreate
     * has injected the fields.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Firebase's and ML Kit's init providers do this first on a device; the trackers need the
        // default app, the scan sheets the ML Kit context.
        FirebaseApp.initializeApp(this)
        MlKitContext.initializeIfNeeded(this)
        // The fields are injected in here, so nothing that uses them may come before this call.
        super.onCreate()
        initializers.init(this)
        // Warnings and errors written through AppLogger also go to Crashlytics.
        Timber.plant(object : Timber.Tree() {
            // Verbose, debug and info messages are dropped before log is ever called.
            override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // With a throwable, only the throwable is sent and the message is not; priority
                // and tag are never sent.
                if (t != null) analyticsProvider.logError(t) else analyticsProvider.logMessage(message)
            }
        })
        // True only when Play services reports SUCCESS; a missing, outdated or disabled install
        // gives false.
        tracking.registerProperty(
            UserProperty.GoogleServicesAvailableProperty,
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        )
        tracking.track(Event.AppOpenedEvent)
    }
}
