/*
 * Runs the app's own start-up setup when the registry calls init. It first plants Timber's debug
 * tree for debuggable builds. Then, if a scanner was given, it forwards each activity's start,
 * resume and pause to that scanner for as long as the process lives.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import app.click.ScannerLifecycle
import timber.log.Timber

/**
 * The app's own setup: the log (AppLogger writes through Timber) and the device's hardware scanner,
 * if it has one, which follows the activities' start, resume and pause.
 */
class ApplicationInitializer(private val scanner: ScannerLifecycle?) : AppInitializer {

    override fun init(application: Application) {
        // Debuggable builds log to Logcat; release builds plant no tree.
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // DebugTree writes each line to Logcat, tagged with the class that logged it.
            Timber.plant(Timber.DebugTree())
        }
        // With no scanner, no callbacks are registered, but the log setup above has already run.
        val scanner = scanner ?: return
        // Because the callbacks are registered on the Application, they fire for every activity
        // the app opens from now on.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = scanner.onStart(activity)
            override fun onActivityResumed(activity: Activity) = scanner.onResume(activity)
            override fun onActivityPaused(activity: Activity) = scanner.onPause(activity)
            // The interface requires these remaining callbacks; the scanner does not follow them,
            // so they are left empty.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
