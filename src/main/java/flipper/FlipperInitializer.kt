/*
 * An AppInitializer whose init only writes one debug log line with the package name and changes no
 * state.
 */
package flipper

import android.app.Application
import app.logging.AppLogger
import app.startup.AppInitializer

/**
 * Starts the Flipper desktop inspector on debug builds. This build has no Flipper client, so it only
 * says so in the log.
 */
class FlipperInitializer : AppInitializer {

    override fun init(application: Application) {
        AppLogger.d("Flipper is not part of this build of ${application.packageName}")
    }
}
