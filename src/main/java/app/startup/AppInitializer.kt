/*
 * A single setup step per initializer; the Application is passed in so a step can register
 * callbacks or read app info.
 */
package app.startup

import android.app.Application

/**
 * One piece of app-wide setup that D4MeApplication runs once, at start.
 */
interface AppInitializer {

    fun init(application: Application)
}
