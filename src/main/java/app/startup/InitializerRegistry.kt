/*
 * Holds the registered initializers and runs each one once per init call.
 */
package app.startup

import android.app.Application

/**
 * The initializers AppComponent hands to the application; run together from D4MeApplication.onCreate.
 */
class InitializerRegistry(private val initializers: Set<AppInitializer>) {

    fun init(application: Application) {
        // A Set holds no duplicates, and the run order is the set's iteration order.
        initializers.forEach { it.init(application) }
    }
}
